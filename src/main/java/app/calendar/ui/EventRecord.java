package app.calendar.ui;

/**
 * Plain holder for one event's title, location, notes and all-day flag.
 */
public final class EventRecord {
    public String location;
    public boolean allDay;
    public String title;
    public String notes;
    // As a row of the category filter list: the category key, its colour and whether it is
    // selected; title is the shown name.
    public String key;
    public String color;
    public boolean checked;
}
