// Stand-in for the API 30 variant of a Google Mobile Ads SDK platform helper (invented name).
package support;

import dayview.DayViewAdapter;

/**
 * The ads SDK's platform helper for API 30 and up. No ads SDK runs here, so it adds nothing.
 */
public final class DayViewAdapterApi30 extends DayViewAdapter {
}
