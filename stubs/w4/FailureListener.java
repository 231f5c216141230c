// Stand-in for com.google.android.gms.common.api.internal.OnConnectionFailedListener (Play services base, invented name).
package w4;

/**
 * Told when a Play services client fails to connect.
 */
public interface FailureListener {
}
