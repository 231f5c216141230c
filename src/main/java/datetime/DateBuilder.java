package datetime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Moves a CalendarDate by a number of years, months, days and time units. A day that does not
 * exist in the target month becomes its last day (31 January plus one month gives 28 or 29
 * February).
 */
public final class DateBuilder {
    public final CalendarDate base;

    public DateBuilder(CalendarDate base) {
        this.base = base;
    }

    /**
     * Adds the amounts when forward is true and subtracts them otherwise. A null amount counts
     * as 0.
     */
    public CalendarDate build(boolean forward, Integer years, Integer months, Integer days, Integer hours, Integer minutes, Integer seconds, Integer nanos) {
        int sign = forward ? 1 : -1;
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(base.year, base.month - 1, base.day, base.hour, base.minute, base.second);
        cal.add(Calendar.YEAR, sign * (years == null ? 0 : years));
        cal.add(Calendar.MONTH, sign * (months == null ? 0 : months));
        cal.add(Calendar.DAY_OF_MONTH, sign * (days == null ? 0 : days));
        cal.add(Calendar.HOUR_OF_DAY, sign * (hours == null ? 0 : hours));
        cal.add(Calendar.MINUTE, sign * (minutes == null ? 0 : minutes));
        cal.add(Calendar.SECOND, sign * (seconds == null ? 0 : seconds));
        return new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), base.nanos + sign * (nanos == null ? 0 : nanos));
    }
}
