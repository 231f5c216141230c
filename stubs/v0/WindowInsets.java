// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core, invented name). Reached only
// from library code.
package v0;

import viewcompat.InsetsImpl;

/** Window insets of a view; impl holds the values. */
public final class WindowInsets {
    public InsetsImpl impl;
}
