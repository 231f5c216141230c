/*
 * Backs a month and year picker dialog. Callers fill the public fields after the no-argument
 * constructor. onClick then turns selectedYear and selectedMonth into the first day of that month
 * in General.timeZone and hands it to the CalendarFragment of the activity reached through
 * holder.target, then refreshes the month views and general state. getMonthAbbreviations is a
 * static helper that builds upper-case short month names using the static appContext.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import util.CalendarUtils;
import app.wrapper.ObjectWrapper;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.NumberPickerWithColor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Positive applies selectedMonth and selectedYear as day 1 of that month. Negative cancels. Other
 * buttons do nothing.
 */
public final class MonthPickerDialogListener implements DialogInterface.OnClickListener {
    public MonthPickerDialogListener() {
    }

    /**
     * Static, so one value is shared by all instances; getMonthAbbreviations passes it to
     * General.loadLocaleFormats.
     */
    public static Context appContext;
    public androidx.appcompat.app.AlertDialog.Builder dialog;
    /**
     * When null, the positive button changes nothing.
     */
    public ObjectWrapper holder;
    public NumberPickerWithColor picker;
    public int selectedYear;
    /**
     * A zero-based Calendar month: 0 is January and 11 is December.
     */
    public int selectedMonth;
    public TextView yearLabel;
    public Calendar calendar;
    public static String[] getMonthAbbreviations() {
        int[] monthIndexes = new int[] {
                Calendar.JANUARY,
                Calendar.FEBRUARY,
                Calendar.MARCH,
                Calendar.APRIL,
                Calendar.MAY,
                Calendar.JUNE,
                Calendar.JULY,
                Calendar.AUGUST,
                Calendar.SEPTEMBER,
                Calendar.OCTOBER,
                Calendar.NOVEMBER,
                Calendar.DECEMBER
        };
        String[] names = new String[monthIndexes.length];
        for (int i=0;i<monthIndexes.length;i++) {
            // Each pass starts from the current time; only day, month and year are set, and the
            // "MMM" pattern prints the month alone.
            Calendar tempCalendar = Calendar.getInstance(General.timeZone);
            Context ctx = appContext;
            Locale currentLocale = General.getLocale();
            General.loadLocaleFormats(ctx);
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "MMM",
                    currentLocale
            );
            formatter.setTimeZone(General.timeZone);
            formatter.setTimeZone(General.timeZone);
            // Day 1 is set along with the month before the time is computed, so a current day of
            // 31 cannot roll a 30-day month into the next.
            tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
            tempCalendar.set(Calendar.MONTH, monthIndexes[i]);
            tempCalendar.set(Calendar.YEAR, 2020);
            String t = formatter.format(tempCalendar.getTime());
            // Upper-cased with General.getLocale(), the same locale used by the formatter.
            t = t.toUpperCase(General.getLocale());
            names[i] = t;
        }
        return names;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        switch (button) {
            case DialogInterface.BUTTON_POSITIVE: {
                ObjectWrapper pickerRef = holder;
                if (pickerRef != null) {
                    int chosenYear = selectedYear;
                    int chosenMonth = selectedMonth;
                    Calendar target = Calendar.getInstance(General.timeZone);
                    target.set(Calendar.YEAR, chosenYear);
                    target.set(Calendar.MONTH, chosenMonth);
                    // Fields are only computed at getTime, so day 1 keeps a selectedMonth of 1 on
                    // February even when today is the 30th; the time of day stays the current one.
                    target.set(Calendar.DAY_OF_MONTH, 1);
                    new SimpleDateFormat("MMMM yyyy", General.getLocale()).setTimeZone(General.timeZone);
                    // holder.target must be a YearMonthPickerListener or this throws
                    // ClassCastException.
                    YearMonthPickerListener callback = (YearMonthPickerListener) pickerRef.target;
                    CalendarFragment controller = callback.activity.calendarFragment;
                    Date time = target.getTime();
                    controller.setCurrentDate(CalendarUtils.fromDate(time));
                    CalendarActivity calendarActivity = callback.activity;
                    calendarActivity.calendarFragment.refreshMonthViews(true);
                    General.refreshViews(calendarActivity);
                    General.refreshState(calendarActivity);
                }
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                dialogInterface.cancel();
                break;
            }
        }
    }
}
