package notification;

import com.lanbenia.calendar.col.g01.MainCategory;

import permissions.NotificationStatus;

/**
 * Whether the user lets the app post notifications: permissions.NotificationStatus under the name
 * MainCategoryClickListener uses.
 */
public final class NotificationChecker {
    public final MainCategory activity;

    public NotificationChecker(MainCategory activity) {
        this.activity = activity;
    }

    public final boolean areNotificationsEnabled() {
        return new NotificationStatus(activity).areEnabled();
    }
}
