package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanbenia.calendar.col.g01.General;

import java.util.Calendar;
import java.util.Date;

/**
 * Sets the app's two daily alarms in the framework's AlarmManager; AlarmReceiver handles them.
 * "ACTION_DAILY_NOTIFICATION" goes off at the notification time (General.getNotificationTime(),
 * "HHmm") and "ACTION_DAILY_MIDNIGHT_REFRESH" at midnight, both in General.timeZone.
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

        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the exact-alarm permission the system may deliver the alarm a little later.
        if (AlarmPermissions.canScheduleExactAlarms()) {
            manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending);
        }
    }
}
