// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (AndroidX core, invented name).
// Reached only from library code of ObjectWrapper.
package viewcompat;

import android.view.View;

/** Told the window insets a view receives. */
public interface InsetsListener {
    WindowInsets onApplyInsets(View view, WindowInsets insets);
}
