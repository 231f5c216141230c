// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall (Play services base, invented name).
package v6;

import com.google.android.gms.common.Feature;

import v0.GestureDetectorHolder;

/**
 * A Play services call with the features it needs.
 */
public final class AppSetApiCall {
    public AppSetApiCall(GestureDetectorHolder builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
    }
}
