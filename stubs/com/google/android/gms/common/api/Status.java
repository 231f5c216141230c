// Stand-in for com.google.android.gms.common.api.Status (Play services base).
package com.google.android.gms.common.api;

/**
 * Result status of a Play services call; 0 is success.
 */
public final class Status {
    public final int statusCode;

    public Status(int statusCode, Object message, Object resolution, Object connectionResult) {
        this.statusCode = statusCode;
    }
}
