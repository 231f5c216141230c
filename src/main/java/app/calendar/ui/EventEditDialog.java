package app.calendar.ui;

/**
 * An edit dialog's reference to the entry form it shows.
 */
public final class EventEditDialog {
    public EventForm form;
}
