/*
 * Gives subclasses empty start, repeat and cancel callbacks, so onAnimationEnd is the only one
 * they must write; repeat and cancel are final.
 */
package app.calendar.ui;

import android.animation.Animator;

public abstract class AnimatorListenerBase implements Animator.AnimatorListener
{
    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationCancel(Animator animation) {}
}
