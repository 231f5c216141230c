// Stand-in for com.google.android.gms.common.ConnectionResult (Play services base).
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Outcome of connecting to Play services; 0 is success.
 */
public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
    }
}
