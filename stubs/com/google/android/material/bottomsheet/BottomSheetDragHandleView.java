// Stand-in for com.google.android.material.bottomsheet.BottomSheetDragHandleView (Material
// Components), built on ImageView. This app shows no bottom sheet; reached only from library code.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The handle of a bottom sheet; a tap expands or collapses it. */
public class BottomSheetDragHandleView extends ImageView {
    public BottomSheetBehavior<?> z;

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Expands a collapsed sheet (state 4 to 3) and collapses an expanded one; false without a sheet. */
    public boolean c() {
        if (z == null) {
            return false;
        }
        z.I(z.i0 == 4 ? 3 : 4);
        return true;
    }
}
