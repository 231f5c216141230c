/*
 * When the animator it is attached to ends, removes the button's icon view from the container;
 * AnimatorListener attaches one per button to the collapse animator, with the root view as
 * container.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.view.ViewGroup;

import com.lanbenia.calendar.col.g01.ExpButton;

/**
 * 图标移除动画监听器
 */
public final class IconRemoveAnimListener extends AnimatorListenerBase {
    public final ViewGroup container;
    public final ExpButton button;

    public IconRemoveAnimListener(ExpButton button, ViewGroup container) {
        this.button = button;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        container.removeView(button.iconView);
    }
}
