package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.view.View;

/**
 * The ripple button that AnimationEndListener (any kind but 0) clicks and clears when its ripple
 * ends. No layout or code here creates one, so it keeps only the ripple fields that listener resets.
 */
public final class LoadingButton extends View {

    public float rippleX;
    public float rippleY;
    public float rippleRadius;

    public LoadingButton(Context context) {
        super(context);
    }
}
