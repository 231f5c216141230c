package permissions;

import android.os.Build;
import android.os.Process;

import com.lanbenia.calendar.col.g01.MainCategory;

/**
 * Checks and requests runtime permissions for the home screen.
 */
public final class PermissionChecker {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(MainCategory activity, String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Asks the user for the permissions; the answer arrives in onRequestPermissionsResult with
     * requestCode. Before Android 6 permissions are granted at install, so nothing is asked.
     */
    public static void request(MainCategory activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
