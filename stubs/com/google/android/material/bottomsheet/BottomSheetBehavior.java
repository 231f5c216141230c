// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components):
// a bottom sheet's state. This app shows no bottom sheet; reached only from library code.
package com.google.android.material.bottomsheet;

import android.view.View;

import app.drag.DragHelper;

/** The state of a bottom sheet: d0 hideable, i0 state, j0 its drag helper. */
public class BottomSheetBehavior<V extends View> {
    public static final int STATE_HIDDEN = 5;
    public boolean d0;
    public int i0 = 4;
    public DragHelper j0;

    /** setState. */
    public void I(int state) {
        J(state);
    }

    /** setStateInternal. */
    public void J(int state) {
        i0 = state;
    }
}
