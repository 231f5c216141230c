/*
 * Mutable pair of strings; both fields stay null until assigned.
 */
package app.calendar.ui;

public final class TextPair {
    public String first;
    public String second;
}
