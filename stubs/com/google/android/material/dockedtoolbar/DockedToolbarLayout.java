// Stand-in for com.google.android.material.dockedtoolbar.DockedToolbarLayout (Material Components),
// built on FrameLayout. Reached only from library code of WrapperHolder.
package com.google.android.material.dockedtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A toolbar docked to the top or bottom; v/w force the top/bottom inset padding on or off. */
public class DockedToolbarLayout extends FrameLayout {
    public Boolean v;
    public Boolean w;

    public DockedToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the layout params place the toolbar at the given vertical gravity. */
    public static boolean a(DockedToolbarLayout layout, ViewGroup.LayoutParams params, int gravity) {
        return params instanceof FrameLayout.LayoutParams && (((FrameLayout.LayoutParams) params).gravity & gravity) == gravity;
    }
}
