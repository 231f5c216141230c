// Stand-in for an internal handle of the Google Mobile Ads SDK (invented name).
package b4;

/**
 * Identifies an ads SDK session.
 */
public final class SessionHandle {
}
