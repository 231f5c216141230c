// Stand-in for com.google.android.material.navigationrail.NavigationRailView (Material Components),
// built on FrameLayout. Reached only from library code of ObjectWrapper.
package com.google.android.material.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A side navigation rail; G/H/I force the top/bottom/start inset padding on or off. */
public class NavigationRailView extends FrameLayout {
    public Boolean G;
    public Boolean H;
    public Boolean I;

    public NavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
