package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.calendar.model.ReminderParts;
import app.calendar.ui.EventFields;

import com.lanbenia.calendar.col.g01.General;

import java.util.Calendar;
import java.util.Date;

/**
 * Sets the app's alarms in the framework's AlarmManager; AlarmReceiver handles them.
 * "ACTION_DAILY_NOTIFICATION" goes off at the notification time (General.getNotificationTime(),
 * "HHmm") and "ACTION_DAILY_MIDNIGHT_REFRESH" at midnight, both in General.timeZone;
 * "ACTION_REMINDER" at the next entry's reminder.
 */
public final class AlarmScheduler {

    /**
     * Sets the alarm named by action on the day of when, or today when when is null. A moment
     * already past moves on by whole days. Setting the same action again replaces the alarm.
     */
    public static void schedule(Context context, String action, Date when) {
        int time = 0;
        if (action.equals("ACTION_DAILY_NOTIFICATION")) {
            try {
                time = Integer.parseInt(General.getNotificationTime());
            } catch (NumberFormatException e) {
            }
        }
        Calendar cal = Calendar.getInstance(General.timeZone);
        if (when != null) {
            cal.setTime(when);
        }
        cal.set(Calendar.HOUR_OF_DAY, time / 100);
        cal.set(Calendar.MINUTE, time % 100);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        while (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        set(context, cal.getTimeInMillis(), new Intent(context, AlarmReceiver.class).setAction(action));
    }

    /**
     * Sets the one "ACTION_REMINDER" alarm at the earliest reminder still to come among the stored
     * entries (REMINDER_AT carries that moment), or cancels it when none is left. Run wherever the
     * entries change, at the start and at the midnight refresh (General.updateAllWidgets).
     */
    public static void scheduleReminders(Context context) {
        long next = Long.MAX_VALUE;
        for (EventFields entry : General.collectEvents(context, "", "CUSTOM", "SETBG", "")) {
            long at = reminderAt(entry, System.currentTimeMillis());
            if (at > 0) {
                next = Math.min(next, at);
            }
        }
        Intent intent = new Intent(context, AlarmReceiver.class).setAction("ACTION_REMINDER");
        if (next < Long.MAX_VALUE) {
            set(context, next, intent.putExtra("REMINDER_AT", next));
        } else {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending(context, intent));
        }
    }

    /**
     * The first moment after after at which the entry's reminder ("count,unit,B|A,HHmm") goes off:
     * count days, weeks or months (General.notificationUnitValues) before (B) or after (A) the
     * entry's day, at HHmm in General.timeZone; a yearly (MMdd) entry looks at next year's day too.
     * -1 when there is none.
     */
    public static long reminderAt(EventFields entry, long after) {
        ReminderParts reminder = General.parseReminder(entry.reminder);
        int[] units = {Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
        try {
            int count = Integer.parseInt(reminder.count);
            int time = Integer.parseInt(reminder.time);
            for (int year = 0; year <= (entry.date.length() == 4 ? 1 : 0); year++) {
                Calendar cal = day(entry.dateTime, year);
                cal.set(Calendar.HOUR_OF_DAY, time / 100);
                cal.set(Calendar.MINUTE, time % 100);
                cal.add(units[General.indexOfNotificationUnit(reminder.unit)], "A".equals(reminder.beforeAfter) ? count : -count);
                if (cal.getTimeInMillis() > after) {
                    return cal.getTimeInMillis();
                }
            }
        } catch (NumberFormatException e) {
            // no reminder set
        }
        return -1;
    }

    /** The start of day (yyyyMMdd) plus years, in General.timeZone. */
    static Calendar day(String day, int years) {
        Calendar cal = Calendar.getInstance(General.timeZone);
        cal.clear();
        cal.set(Integer.parseInt(day.substring(0, 4)) + years, Integer.parseInt(day.substring(4, 6)) - 1,
                Integer.parseInt(day.substring(6, 8)));
        return cal;
    }

    private static PendingIntent pending(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Sets intent's alarm at the moment at; setting the same action again replaces it. */
    private static void set(Context context, long at, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the exact-alarm permission the system may deliver the alarm a little later.
        if (AlarmPermissions.canScheduleExactAlarms()) {
            manager.setExact(AlarmManager.RTC_WAKEUP, at, pending(context, intent));
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, at, pending(context, intent));
        }
    }
}
