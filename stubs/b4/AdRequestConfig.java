// Stand-in for com.google.android.gms.common.internal.ClientSettings (Play services, invented name).
package b4;

/**
 * Settings a Play services client is built with.
 */
public final class AdRequestConfig {
}
