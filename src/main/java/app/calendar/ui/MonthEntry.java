package app.calendar.ui;

/**
 * One month of the date picker list: its title label (the month name) and its year.
 */
public final class MonthEntry {
    public String label;
    public int year;
}
