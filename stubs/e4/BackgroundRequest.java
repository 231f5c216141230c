// Stand-in for the Google Mobile Ads SDK's ping request thread (invented name).
package e4;

import android.content.Context;

/**
 * Sends one ping to an ads URL on its own thread. No ads SDK runs here, so the thread sends
 * nothing.
 */
public final class BackgroundRequest extends Thread {
    public BackgroundRequest(Context context, String installId, String url, Object extras) {
    }
}
