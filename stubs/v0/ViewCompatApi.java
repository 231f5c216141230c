// Stand-in for androidx.core.view.ViewCompat (AndroidX core, invented name), built on
// View.requestApplyInsets. Reached only from library code of CombinedHelper.
package v0;

import android.view.ViewGroup;

/** View helpers. */
public final class ViewCompatApi {
    private ViewCompatApi() {
    }

    public static void requestApplyInsets(ViewGroup view) {
        view.requestApplyInsets();
    }
}
