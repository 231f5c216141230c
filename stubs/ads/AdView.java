// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK). The host serves no ads:
// every load ends as no fill (code 3) and the banner stays empty.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner ad view. loadAd reports to the listener later on the main thread, as the SDK does.
 */
public final class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
