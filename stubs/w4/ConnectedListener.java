// Stand-in for com.google.android.gms.common.api.internal.ConnectionCallbacks (Play services base, invented name).
package w4;

/**
 * Told when a Play services client connects.
 */
public interface ConnectedListener {
}
