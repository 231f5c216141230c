// Stand-in for com.google.android.gms.common.api.Api.Client (Play services base, invented name).
package app.client;

/**
 * A client bound to a Play services service. The host has none to bind, so there is nothing to
 * close.
 */
public class ApiClient {
    public void disconnect(String reason) {
    }
}
