// Stand-in for com.google.android.gms.common.api.Api.ApiOptions.NoOptions (Play services base, invented name).
package w4;

/**
 * The options of an API that takes none.
 */
public final class EmptyClientOptions {
    public static final EmptyClientOptions INSTANCE = new EmptyClientOptions();

    private EmptyClientOptions() {
    }
}
