/*
 * Mutable holder pairing a long time value with a label string.
 */
package app.calendar.ui;

public final class TimedLabel {
    public long timeMillis;
    public String label;
}
