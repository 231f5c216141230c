/*
 * Shows the banner ad for an Activity when consent allows it and hides it when consent is missing.
 * It reads the IAB TCF values in the app's default shared preferences, the file named after the
 * package plus "_preferences", opened with mode 0 (private). If GDPR applies, it asks
 * ConsentUtils.hasRequiredConsents before showing the ad.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import banner.AdsHelper;

public final class AdsConsentLauncher {
    public final Activity activity;

    public AdsConsentLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void showAdsOrConsent() {
        Activity context = this.activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        String str = "IABTCF_gdprApplies";
        // Only the stored value 1 triggers the consent check; a missing key reads as 0 and, like
        // any other value, goes straight to showing the ad.
        if (sharedPreferences.getInt(str, 0) == 1) {
            if (!ConsentUtils.hasRequiredConsents(context)) {
                if (AdsHelper.adView != null) {
                    // INVISIBLE keeps the banner's layout space, so the screen does not reflow.
                    AdsHelper.adView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any exception from showAd is swallowed, so the launcher never throws.
                try {
                    AdsHelper.showAd(context);
                } catch (Exception unused) {
                }
            }
        } else {
            try {
                AdsHelper.showAd(context);
            } catch (Exception unused) {
            }
        }
    }
}
