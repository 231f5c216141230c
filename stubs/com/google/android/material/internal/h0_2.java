// Stand-in for an obfuscated Material Components interface (ViewUtils.OnApplyWindowInsetsListener:
// insets plus the view's initial padding). The window insets type appears under three names here
// (v0.n1, v0.WindowInsets, viewcompat.WindowInsets); implementors override the one they handle, the
// others pass insets through. Reached only from library code.
package com.google.android.material.internal;

import android.view.View;

import com.google.android.gms.internal.ads.mj0;

/** Told the window insets a view receives, with its initial padding. */
public interface h0_2 {
    default v0.n1 l(View view, v0.n1 insets, mj0 initialPadding) {
        return insets;
    }

    default v0.WindowInsets l(View view, v0.WindowInsets insets, mj0 initialPadding) {
        return insets;
    }

    default viewcompat.WindowInsets l(View view, viewcompat.WindowInsets insets, mj0 initialPadding) {
        return insets;
    }
}
