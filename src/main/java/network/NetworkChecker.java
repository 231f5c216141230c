/*
 * Reports whether the app context's active network is connected.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanbenia.calendar.col.g01.General;

/**
 * Whether the device has a network connection right now.
 */
public final class NetworkChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) General.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no network is active, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
