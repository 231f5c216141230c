package app.calendar.model;

/**
 * The parts of a stored reminder: count, unit, before/after and the time as "HHmm".
 */
public final class StringQuad {
    public String count;
    public String unit;
    public String beforeAfter;
    public String dateText;
}
