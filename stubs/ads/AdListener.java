// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK).
package ads;

/**
 * Receives ad lifecycle events. Every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
