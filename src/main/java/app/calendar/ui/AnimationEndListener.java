/*
 * Animator listener that acts only when an animation ends, with kind choosing the action. Kind 0
 * plays a YoYo effect on a TextView, using the technique and repeat count set in General. Any
 * other kind clicks a LoadingButton and clears its ripple. The cancel, repeat and start callbacks
 * do nothing for any kind.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.LoadingButton;

public final class AnimationEndListener implements Animator.AnimatorListener {
    /**
     * Fixes the type of textView: 0 means a TextView, any other value a LoadingButton, so a
     * mismatched view fails its cast in onAnimationEnd.
     */
    public final int kind;
    public final View textView;

    public AnimationEndListener(View textView, int i) {
        this.kind = i;
        this.textView = textView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        View view = this.textView;
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) view;
                try {
                    // General.todayEndEffect is an index into Techniques.values(), so an
                    // out-of-range value throws; the catch swallows that and any other failure,
                    // and the text simply stays still.
                    YoYo.with(Techniques.values()[General.todayEndEffect]).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).repeat(General.todayEndRepeat).playOn(textView);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                LoadingButton loadingButton = (LoadingButton) view;
                // The click runs first; then the ripple origin and radius are zeroed and
                // invalidate asks for a redraw, so the button is drawn without a leftover ripple.
                loadingButton.performClick();
                loadingButton.rippleX = 0.0f;
                loadingButton.rippleY = 0.0f;
                loadingButton.rippleRadius = 0.0f;
                loadingButton.invalidate();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
        }
    }
}
