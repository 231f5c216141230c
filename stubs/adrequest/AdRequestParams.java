// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, invented name).
package adrequest;

/**
 * An ad request; request is the SDK's internal request object.
 */
public final class AdRequestParams {
    public Object request;
}
