// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
// (Material Components), built on Button. Reached only from library code.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that shrinks to its icon: F icon size, n0/o0 extra end/start padding, u0 set height. */
public class ExtendedFloatingActionButton extends Button {
    public int F;
    public int n0;
    public int o0;
    public int u0 = -1;

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The collapsed size: the icon with the smaller side padding on both sides. */
    public int s() {
        return Math.min(getPaddingStart(), getPaddingEnd()) * 2 + F;
    }
}
