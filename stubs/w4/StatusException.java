// Stand-in for com.google.android.gms.common.api.ApiException (Play services base, invented name).
package w4;

import com.google.android.gms.common.api.Status;

import apierror.ApiStatusException;

/**
 * A failed Play services call, carrying its status.
 */
public final class StatusException extends ApiStatusException {
    public StatusException(Status status) {
        super(status);
    }
}
