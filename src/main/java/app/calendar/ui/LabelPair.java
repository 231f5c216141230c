/*
 * Holds a mutable label string and its value string, with no behavior.
 */
package app.calendar.ui;

public final class LabelPair {
    public String label;
    public String value;
}
