// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core, invented name). Reached only
// from library code of ObjectWrapper.
package viewcompat;

import android.view.WindowInsets.Type;

/** Window insets of a view; impl holds the values. */
public final class WindowInsets {
    public InsetsImpl impl;

    public int topInset() {
        return impl.getInsets(Type.systemBars()).top;
    }
}
