package permissions;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lanbenia.calendar.col.g01.MainCategory;

/**
 * Whether notifications are enabled for the app; MainCategory asks for them when they are not.
 */
public final class NotificationStatus {
    public final MainCategory activity;

    public NotificationStatus(MainCategory activity) {
        this.activity = activity;
    }

    /** Always true before Android 7, where the setting cannot be read. */
    public final boolean areEnabled() {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }
}
