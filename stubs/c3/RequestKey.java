// Stand-in for a request key of the Google Mobile Ads SDK (invented name).
package c3;

/**
 * Identifies an ads SDK request.
 */
public final class RequestKey {
}
