// Stand-in for an obfuscated Material Components class (ViewUtils): l tells whether a view lays out
// right to left.
package com.google.android.material.internal;

import android.view.View;

/** View helpers. */
public final class e0_2 {
    private e0_2() {
    }

    /** isLayoutRtl. */
    public static boolean l(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
