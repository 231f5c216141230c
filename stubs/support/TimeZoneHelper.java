// Stand-in for a component of the Google Mobile Ads SDK's registry (invented name).
package support;

/**
 * A component of the ads SDK's shared registry. No ads SDK runs here, so it holds nothing.
 */
public final class TimeZoneHelper {
}
