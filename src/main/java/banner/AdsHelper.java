package banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import ads.AdView;
import app.calendar.ui.ConsentStatusListener;

import com.lanbenia.calendar.col.g01.General;

import java.util.Date;

/**
 * Requests the banner ad and records how the request ended. ConsentStatusListener receives the
 * result and hides the banner when nothing was served.
 */
public final class AdsHelper {
    /** True while a banner ad is loaded. */
    public static boolean adLoaded = false;
    /** The banner view, created hidden when the home screen first shows. */
    public static AdView adView;

    /** Requests a banner ad. Nothing is requested once the ads are off. */
    public static void showAd(Activity activity) {
        if (ads.AdsHelper.adsDisabled) {
            return;
        }
        createBanner(activity);
        adView.setAdListener(new ConsentStatusListener(activity, 0));
        adView.loadAd();
    }

    /** Creates the banner, hidden, once: the home screen places it before any ad is asked for. */
    public static void createBanner(Context context) {
        if (adView == null) {
            adView = new AdView(context.getApplicationContext());
            adView.setVisibility(View.INVISIBLE);
            ads.AdsHelper.bannerView = adView;
            ads.AdsHelper.adController = adView;
        }
    }

    /**
     * Records the end of a request: the banner may show only after a load. A no fill stores the
     * day no-fills began in SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS, which ConsentUtils.isAdRefreshDue
     * compares with today; a load clears it.
     */
    public static void updateAdStatus(Activity activity, boolean loaded) {
        ads.AdsHelper.adVisible = loaded;
        General.ensurePrefs(activity);
        SharedPreferences.Editor editor = General.prefs.edit();
        if (loaded) {
            editor.putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
        } else if (General.prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "").isEmpty()) {
            editor.putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", General.dayKey(new Date()));
        }
        editor.apply();
    }
}
