// Stand-in for com.google.android.gms.common.api.Api.ClientKey (Play services base, invented name).
package w4;

/**
 * Identifies a Play services API's client type.
 */
public final class ApiClientKey {
}
