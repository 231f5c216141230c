// Stand-in for a connection step of com.google.android.gms.common.internal.BaseGmsClient (Play services base, invented name).
package app.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * A pending connection attempt and whom to tell its outcome.
 */
public final class ConnectionTask {
    public Callbacks callbacks;

    /** Told how a connection attempt ended. */
    public interface Callbacks {
        void onResult(ConnectionResult result);
    }
}
