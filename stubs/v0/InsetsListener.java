// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (AndroidX core, invented name). The
// window insets type appears under two names here (n1, WindowInsets); implementors override the one
// they handle, the other passes insets through. Reached only from library code.
package v0;

import android.view.View;

/** Told the window insets a view receives. */
public interface InsetsListener {
    default n1 onApplyInsets(View view, n1 insets) {
        return insets;
    }

    default WindowInsets applyToolbarInsets(View view, WindowInsets insets) {
        return insets;
    }
}
