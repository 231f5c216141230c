// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK).
package adload;

/**
 * Receives the result of a full-screen ad load.
 */
public abstract class AdLoadCallback {
}
