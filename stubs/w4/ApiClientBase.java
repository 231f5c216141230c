// Stand-in for com.google.android.gms.common.api.GoogleApi (Play services base, invented name).
package w4;

import android.content.Context;

import appset.CombinedHelper;

import s5.ResultTask;

/**
 * Base of a Play services API client. The host has no Play services, so a scheduled call never
 * completes.
 */
public abstract class ApiClientBase {
    public ApiClientBase(Context context, CombinedHelper api, Object options, Object settings) {
    }

    public ResultTask schedule(int method, Object call) {
        return new ResultTask();
    }
}
