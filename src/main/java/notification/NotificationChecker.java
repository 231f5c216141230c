package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lanbenia.calendar.col.g01.MainCategory;

/**
 * Whether the user lets the app post notifications.
 */
public final class NotificationChecker {
    public final MainCategory activity;

    public NotificationChecker(MainCategory activity) {
        this.activity = activity;
    }

    /** Always true before Android 7, where the setting cannot be read. */
    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }
}
