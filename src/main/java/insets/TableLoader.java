package insets;

import android.app.Activity;
import android.view.WindowInsetsController;
import android.widget.RelativeLayout;

/**
 * Window inset helpers for both screens on edge-to-edge windows (API 35 and up).
 */
public final class TableLoader {

    /**
     * Gives the status bar and the navigation bar dark icons when the matching flag is true, that
     * is when their background asks for a dark contrast color.
     */
    public static void applySystemBarAppearance(Activity activity, boolean darkStatusIcons, boolean darkNavigationIcons) {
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
     * Records the system bar heights in General.topInset and General.bottomInset on API 35 and
     * up, as the home screen does (layouts.TableLoader.loadTableLayout).
     */
    public static void applyWindowInsets(RelativeLayout layout) {
        layouts.TableLoader.loadTableLayout(layout);
    }
}
