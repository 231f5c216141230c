// Stand-in for an internal class of the Google Mobile Ads SDK (invented name).
package scheduling;

/**
 * A scheduler of the ads SDK's shared registry. No ads SDK runs here, so it holds nothing.
 */
public final class Scheduler {
    public Scheduler(int kind) {
    }
}
