// Stand-in for com.google.android.gms.common.api.GoogleApi.Settings (Play services base, invented name).
package w4;

/**
 * Settings of a Play services API client.
 */
public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();

    private ApiSettings() {
    }
}
