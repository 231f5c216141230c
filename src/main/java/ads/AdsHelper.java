package ads;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import app.calendar.ui.AdsConsentLauncher;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Places the banner on the screens and keeps their layouts clear of the system bars. The banner
 * itself is created and loaded by banner.AdsHelper.
 */
public final class AdsHelper {
    /**
     * Turns the ads off for the rest of the run (the hidden developer mode of the settings
     * dialog), which then hides bannerView.
     */
    public static boolean adsDisabled = false;
    /** The banner view; null until the home screen first shows. */
    public static View bannerView;
    /** The ad view paused and resumed with the home screen. */
    public static AdView adController;
    /** True once an ad has loaded, so the banner may be shown. */
    public static boolean adVisible = false;

    /**
     * Moves the banner, created on the first call, into the home screen's main layout, along its
     * bottom edge. It stays where it is when it already sits there.
     */
    public static void attach(MainCategory activity) {
        banner.AdsHelper.createBanner(activity);
        RelativeLayout main = activity.findViewById(R.id.relativeLayoutMain);
        if (bannerView == null || main == null || bannerView.getParent() == main) {
            return;
        }
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        main.addView(bannerView, params);
    }

    /**
     * Asks again for a banner ad while none is loaded, within the consent the user gave. Nothing
     * is asked once the ads are off.
     */
    public static void refreshAds(MainCategory activity) {
        if (!adsDisabled && !banner.AdsHelper.adLoaded) {
            new AdsConsentLauncher(activity).showAdsOrConsent();
        }
    }

    /** Keeps layout right under the view anchorId, the pad that stands for the status bar. */
    public static void alignBelow(RelativeLayout layout, int anchorId) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, anchorId);
        layout.setLayoutParams(params);
    }

    /**
     * Reads the screen height and the system bar heights into General.screenHeight, topInset and
     * bottomInset. Used from API 35, where the windows are drawn edge to edge.
     */
    public static void computeInsets(CalendarActivity activity) {
        General.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            General.topInset = bars.top;
            General.bottomInset = bars.bottom;
        }
    }

    /** Reads the system bar heights again when the calendar returns, from API 35 only. */
    public static void refreshInsets(CalendarActivity activity) {
        if (Build.VERSION.SDK_INT >= 35) {
            computeInsets(activity);
        }
    }
}
