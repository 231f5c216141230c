package permissions;

import com.lanbenia.calendar.col.g01.MainCategory;

/**
 * Permission check used by the settings dialog's device calendar option.
 */
public final class PermissionHelper {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(MainCategory activity, String permission) {
        return PermissionChecker.check(activity, permission);
    }
}
