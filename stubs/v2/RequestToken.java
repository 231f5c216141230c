// Stand-in for a request token of the Google Mobile Ads SDK (invented name).
package v2;

/**
 * An ads SDK request in progress.
 */
public final class RequestToken {
}
