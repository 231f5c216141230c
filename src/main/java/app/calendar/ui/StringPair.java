/*
 * A mutable holder of two strings with getters. The no-argument constructor leaves both fields
 * null.
 */
package app.calendar.ui;

public final class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public StringPair() {}
}
