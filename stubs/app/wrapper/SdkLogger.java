// Stand-in for the Google Mobile Ads SDK's logger (invented name).
package app.wrapper;

import android.util.Log;

/**
 * Writes the ads SDK's log lines.
 */
public final class SdkLogger {
    private SdkLogger() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
