// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall.Builder (Play services, invented
// name in an androidx.core package): the body of a Play services call. Reached only from library code.
package v0;

import v4.h;

/** Builds a Play services call around its body. */
public final class GestureDetectorHolder {
    public h handler;
}
