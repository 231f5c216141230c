// Stand-in for the Google Mobile Ads SDK's event reporter (invented name).
package j5;

import android.util.Pair;

/**
 * Reports an ads SDK event with its parameters. No ads SDK runs here, so nothing is reported.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static void report(Object target, String event, Pair[] params) {
    }
}
