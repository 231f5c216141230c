package alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import com.lanbenia.calendar.col.g01.General;

/**
 * Whether the app may set exact alarms; from Android 12 that needs the user's permission.
 */
public final class AlarmPermissions {

    public static boolean canScheduleExactAlarms() {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager manager = (AlarmManager) General.appContext.getSystemService(Context.ALARM_SERVICE);
        return manager.canScheduleExactAlarms();
    }
}
