// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (AndroidX core, invented name), built on
// android.view.WindowInsets. Reached only from library code.
package viewcompat;

import android.graphics.Insets;

import insets.EdgeInsets;

/** The values of a window insets object. */
public final class InsetsImpl {
    final android.view.WindowInsets insets;

    public InsetsImpl(android.view.WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given type mask (WindowInsets.Type). */
    public EdgeInsets getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        EdgeInsets result = new EdgeInsets();
        result.left = value.left;
        result.top = value.top;
        result.right = value.right;
        result.bottom = value.bottom;
        return result;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
