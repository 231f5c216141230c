package app.calendar.model;

/**
 * The parts of a stored reminder ("count,unit,B|A,HHmm", General.parseReminder): the count, the
 * unit (D, W or M), before (B) or after (A), and the time as "HHmm".
 */
public final class ReminderParts {
    public String count;
    public String unit;
    public String beforeAfter;
    public String time;
}
