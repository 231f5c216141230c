// Stand-in for com.google.android.gms.common.api.ApiException (Play services base, invented name).
package apierror;

import com.google.android.gms.common.api.Status;

/**
 * A failed Play services call, carrying its status.
 */
public class ApiStatusException extends Exception {
    public final Status status;

    public ApiStatusException(Status status) {
        super(status.statusCode + ": ");
        this.status = status;
    }
}
