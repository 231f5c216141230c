package o3;

/**
 * The parts of a stored reminder as the edit form reads them: amount, unit, direction
 * (before/after) and the time as "HHmm".
 */
public final class AlarmSettings {
    public String amount;
    public String unit;
    public String direction;
    public String time;
}
