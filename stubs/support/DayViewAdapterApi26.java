// Stand-in for the API 26 variant of a Google Mobile Ads SDK platform helper (invented name).
package support;

import dayview.DayViewAdapter;

/**
 * The ads SDK's platform helper for API 26 and up. No ads SDK runs here, so it adds nothing.
 */
public final class DayViewAdapterApi26 extends DayViewAdapter {
}
