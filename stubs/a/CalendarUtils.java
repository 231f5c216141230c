// Stand-in for com.google.android.gms.common.api.Api.AbstractClientBuilder (Play services base, invented name).
package a;

/**
 * Builds the client of one Play services API.
 */
public abstract class CalendarUtils {
}
