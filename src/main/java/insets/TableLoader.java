package insets;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

/**
 * Window inset helpers for CalendarActivity on edge-to-edge windows (API 35 and up).
 */
public final class TableLoader {

    /**
     * Gives the status bar and the navigation bar dark icons when the matching flag is true, that
     * is when their background asks for a dark contrast color.
     */
    public static void applySystemBarAppearance(CalendarActivity activity, boolean darkStatusIcons, boolean darkNavigationIcons) {
        // The decor view holds the controller; asking for it installs the decor if needed.
        WindowInsetsController controller = activity.getWindow().getDecorView().getWindowInsetsController();
        if (controller != null) {
            int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            int appearance = (darkStatusIcons ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0)
                    | (darkNavigationIcons ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0);
            controller.setSystemBarsAppearance(appearance, mask);
        }
    }

    /**
     * On API 35 and up, records the system bar heights in General.topInset and
     * General.bottomInset each time the layout receives window insets; the pad views and dialogs
     * take their sizes from them there.
     */
    public static void applyWindowInsets(RelativeLayout layout) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        layout.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
            General.topInset = bars.top;
            General.bottomInset = bars.bottom;
            return windowInsets;
        });
    }
}
