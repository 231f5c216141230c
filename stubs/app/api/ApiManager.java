// Stand-in for com.google.android.gms.common.api.internal.GoogleApiManager (Play services base, invented name).
package app.api;

/**
 * Routes Play services API calls. The host has no Play services.
 */
public final class ApiManager {
}
