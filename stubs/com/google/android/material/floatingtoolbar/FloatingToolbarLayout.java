// Stand-in for com.google.android.material.floatingtoolbar.FloatingToolbarLayout (Material
// Components), built on FrameLayout. Reached only from library code of WrapperHolder.
package com.google.android.material.floatingtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A floating toolbar kept clear of the system bars: A bottom, B top, C left, D right insets. */
public class FloatingToolbarLayout extends FrameLayout {
    public int A;
    public int B;
    public int C;
    public int D;
    public boolean v;
    public boolean w;
    public boolean x;
    public boolean y;

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the stored insets as margins on the edges whose flag is set (v left, w top, x right, y bottom). */
    public void a() {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMargins(v ? C : params.leftMargin, w ? B : params.topMargin, x ? D : params.rightMargin, y ? A : params.bottomMargin);
            setLayoutParams(params);
        }
    }
}
