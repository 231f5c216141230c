/*
 * Ad load listener that copies each load result into AdsHelper's static state. On success it sets
 * adLoaded, shows the banner and records a true status through updateAdStatus. On failure it
 * clears adLoaded and hides the banner. It records a false status only for error code 3 while the
 * network is available. Every kind value follows the same steps; the click, close and open
 * callbacks do nothing.
 */
package app.calendar.ui;

import android.app.Activity;
import android.view.View;

import ads.AdListener;
import ads.LoadAdError;
import banner.AdsHelper;

import com.lanbenia.calendar.col.g01.General;

public final class ConsentStatusListener extends AdListener {
    /**
     * Picks a switch branch, but all branches do the same thing, so any int gives the same
     * behaviour.
     */
    public final int kind;
    public final Activity activity;

    public ConsentStatusListener(Activity activity2, int i) {
        super();
        this.kind = i;
        this.activity = activity2;
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                AdsHelper.adLoaded = false;
                // AdsHelper.adView must already be set when a load result arrives; it is used here
                // without a null check.
                AdsHelper.adView.setVisibility(View.INVISIBLE);
                // Example: code 3 with the network up calls updateAdStatus(false). Code 3 while
                // offline, or any other code, only hides the banner and clears adLoaded.
                if (loadAdError.code == 3 && General.isNetworkAvailable(this.activity)) {
                    AdsHelper.updateAdStatus(this.activity, false);
                    return;
                }
                return;
            case 1:
                AdsHelper.adLoaded = false;
                AdsHelper.adView.setVisibility(View.INVISIBLE);
                if (loadAdError.code == 3 && General.isNetworkAvailable(this.activity)) {
                    AdsHelper.updateAdStatus(this.activity, false);
                    return;
                }
                return;
            case 2:
                AdsHelper.adLoaded = false;
                AdsHelper.adView.setVisibility(View.INVISIBLE);
                if (loadAdError.code == 3 && General.isNetworkAvailable(this.activity)) {
                    AdsHelper.updateAdStatus(this.activity, false);
                    return;
                }
                return;
            default:
                AdsHelper.adLoaded = false;
                AdsHelper.adView.setVisibility(View.INVISIBLE);
                if (loadAdError.code == 3 && General.isNetworkAvailable(this.activity)) {
                    AdsHelper.updateAdStatus(this.activity, false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                AdsHelper.adLoaded = true;
                AdsHelper.adView.setVisibility(View.VISIBLE);
                // The status update comes after the banner is made visible, and it runs on every
                // successful load.
                AdsHelper.updateAdStatus(this.activity, true);
                return;
            case 1:
                AdsHelper.adLoaded = true;
                AdsHelper.adView.setVisibility(View.VISIBLE);
                AdsHelper.updateAdStatus(this.activity, true);
                return;
            case 2:
                AdsHelper.adLoaded = true;
                AdsHelper.adView.setVisibility(View.VISIBLE);
                AdsHelper.updateAdStatus(this.activity, true);
                return;
            default:
                AdsHelper.adLoaded = true;
                AdsHelper.adView.setVisibility(View.VISIBLE);
                AdsHelper.updateAdStatus(this.activity, true);
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
        }
    }
}
