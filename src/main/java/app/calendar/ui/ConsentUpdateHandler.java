package app.calendar.ui;

import android.app.Activity;

import consent.OnConsentInfoUpdateSuccessListener;

/**
 * Told when a consent information update has finished; shows the ad or hides it according to the
 * consent values then stored.
 */
public final class ConsentUpdateHandler implements OnConsentInfoUpdateSuccessListener {
    public final Activity activity;

    public ConsentUpdateHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        new AdsConsentLauncher(activity).showAdsOrConsent();
    }
}
