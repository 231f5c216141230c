// Stand-in for the Google Mobile Ads SDK's ready web view (invented name).
package l4;

/**
 * A web view the ads SDK has set up.
 */
public final class WebViewReady {
}
