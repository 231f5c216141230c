package app.calendar.ui;

/**
 * Plain holder for one event's title, location, notes and all-day flag.
 */
public final class EventRecord {
    public String location;
    public boolean allDay;
    public String title;
    public String notes;
}
