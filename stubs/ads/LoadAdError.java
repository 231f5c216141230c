// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK).
package ads;

/**
 * Why an ad failed to load. Code 3 is "no fill", the outcome of every load here.
 */
public final class LoadAdError {
    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }
}
