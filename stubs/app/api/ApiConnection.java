// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager.zaa (Play services base, invented name).
package app.api;

import app.client.ApiClient;

/**
 * One connection of the Play services API manager. The host has no Play services, so nothing is
 * ever pending on it.
 */
public final class ApiConnection {
    public ApiClient client;

    public void runPending() {
    }
}
