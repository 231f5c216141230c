// Stand-in for androidx.core.view.ViewCompat's elevation helpers (here under an invented package),
// built on View.getElevation/setElevation.
package compat;

import android.view.View;

/** Reads and sets a view's elevation. */
public final class ViewElevationUtils {
    private ViewElevationUtils() {
    }

    public static Float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
