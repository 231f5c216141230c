// Stand-in for the Google Mobile Ads SDK's listenable future (invented name).
package futures;

/**
 * A result that arrives later. No ads SDK runs here, so it never arrives.
 */
public final class PendingResult {
    public PendingResult future() {
        return this;
    }
}
