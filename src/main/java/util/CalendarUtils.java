package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanbenia.calendar.col.g01.General;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import datetime.CalendarDate;

/**
 * Date helpers for the month grid: converts between Date and CalendarDate in General.timeZone
 * and lists the days a month page shows.
 */
public final class CalendarUtils {

    /**
     * The day of date in General.timeZone, at 00:00.
     */
    public static CalendarDate fromDate(Date date) {
        Calendar cal = Calendar.getInstance(General.timeZone);
        cal.setTime(date);
        return new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    /**
     * The start of the day in General.timeZone.
     */
    public static Date toDate(CalendarDate date) {
        Calendar cal = Calendar.getInstance(General.timeZone);
        cal.clear();
        cal.set(date.year, date.month - 1, date.day, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * Parses text with pattern, or with yyyy-MM-dd when pattern is null. Text that does not match
     * throws IllegalArgumentException.
     */
    public static CalendarDate parseDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern, Locale.US);
        format.setTimeZone(General.timeZone);
        try {
            return fromDate(format.parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    /**
     * The days of month/year in whole weeks starting on startDayOfWeek (1 = Sunday), padded with
     * days of the neighbouring months; with sixWeeks always 42 days.
     */
    public static ArrayList<CalendarDate> buildMonthDates(int month, int year, int startDayOfWeek, boolean sixWeeks) {
        ArrayList<CalendarDate> dates = new ArrayList<>();
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month - 1, 1);
        int lead = (cal.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -lead);
        int count = lead + new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        count = sixWeeks ? 42 : (count + 6) / 7 * 7;
        for (int i = 0; i < count; i++) {
            dates.add(new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
