package datetime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A calendar date with an optional time of day, held as plain fields (month 1..12). Two dates are
 * equal when all fields are equal, and they order by their fields from the year down.
 */
public final class CalendarDate implements Comparable<CalendarDate> {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int nanos;

    /**
     * A null part counts as 0.
     */
    public CalendarDate(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer nanos) {
        this.year = year == null ? 0 : year;
        this.month = month == null ? 0 : month;
        this.day = day == null ? 0 : day;
        this.hour = hour == null ? 0 : hour;
        this.minute = minute == null ? 0 : minute;
        this.second = second == null ? 0 : second;
        this.nanos = nanos == null ? 0 : nanos;
    }

    /**
     * Today in the given zone, at 00:00.
     */
    public static CalendarDate today(TimeZone zone) {
        Calendar cal = Calendar.getInstance(zone);
        return new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    public static Integer daysInMonth(Integer year, Integer month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The fields are set by the constructor, so there is nothing left to parse.
     */
    public void ensureParsed() {
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The date in pattern, whose YYYY, MM and DD stand for the zero-padded year, month and day:
     * "YYYY-MM-DD" gives "2024-03-05".
     */
    public String format(String pattern) {
        return pattern.replace("YYYY", String.format("%04d", year)).replace("MM", String.format("%02d", month))
                .replace("DD", String.format("%02d", day));
    }

    /**
     * The same time of day, days later (earlier for a negative count).
     */
    public CalendarDate plusDays(int days) {
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month - 1, day);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), hour, minute, second, nanos);
    }

    @Override
    public int compareTo(CalendarDate other) {
        int[] a = {year, month, day, hour, minute, second, nanos};
        int[] b = {other.year, other.month, other.day, other.hour, other.minute, other.second, other.nanos};
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && compareTo((CalendarDate) o) == 0;
    }

    @Override
    public int hashCode() {
        return ((year * 13 + month) * 32 + day) * 31 + hour * 3600 + minute * 60 + second + nanos;
    }
}
