// Stand-in for an internal class of the Google Mobile Ads SDK (invented name).
package session;

/**
 * Session state of the ads SDK's shared registry. No ads SDK runs here, so it holds nothing.
 */
public final class SessionState {
    public SessionState(int kind) {
    }
}
