// Stand-in for com.google.android.gms.internal.appset.zze, the App Set feature list (Play services App Set, invented name).
package r4;

import com.google.android.gms.common.Feature;

/**
 * Play services features the App Set client needs.
 */
public final class AppSetFeatures {
    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);
    public static final Feature[] ALL = {APP_SET_ID};

    private AppSetFeatures() {
    }
}
