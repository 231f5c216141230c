// Stand-in for the support library's date-text helper (android.support.v4).
package android.support.v4.media.session;

import android.content.Context;

import com.lanbenia.calendar.col.g01.General;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and formats for the screens and widgets.
 * Every date is formatted in General.timeZone.
 */
public final class DateTextHelper {

    /** A year or other number as plain text. */
    public static String numberText(int value) {
        return String.valueOf(value);
    }

    /** date formatted with format. */
    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    /** The medium date format of locale, in General.timeZone. */
    public static DateFormat mediumDateFormat(Context context, Locale locale) {
        return zoned(DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
    }

    /** The full date with the weekday, e.g. "Friday, March 15, 2024". */
    public static String fullDate(Context context, Date date, Locale locale) {
        return zoned(DateFormat.getDateInstance(DateFormat.FULL, locale)).format(date);
    }

    /** The long date without the weekday, e.g. "March 15, 2024". */
    public static String longDate(Context context, Date date, Locale locale) {
        return zoned(DateFormat.getDateInstance(DateFormat.LONG, locale)).format(date);
    }

    /** A list heading with the short weekday, e.g. "Fri, Mar 15, 2024". */
    public static String shortWeekdayDate(Context context, Date date, Locale locale) {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "EEEMMMdyyyy");
        return zoned(new java.text.SimpleDateFormat(pattern, locale)).format(date);
    }

    /** A calendar in General.timeZone set to millis. */
    public static Calendar calendarAt(long millis) {
        Calendar calendar = Calendar.getInstance(General.timeZone);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static DateFormat zoned(DateFormat format) {
        format.setTimeZone(General.timeZone);
        return format;
    }
}
