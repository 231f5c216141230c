// Stand-in for com.google.android.gms.common.GoogleApiAvailabilityLight (Play services base, invented name).
package v4;

import android.content.Context;

/**
 * Tells whether Play services can serve a call. The host has no Play services, so every check
 * answers 1, SERVICE_MISSING.
 */
public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    public int checkAvailability(Context context, int minApkVersion) {
        return 1;
    }
}
