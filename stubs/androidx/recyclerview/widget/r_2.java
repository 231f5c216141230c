// Stand-in for an obfuscated AndroidX recyclerview class (ItemTouchHelper's RecoverAnimation): moves
// a released row back to its place; e the row, g the animator.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** Animates a row that was not swiped far enough back to its place. */
public final class r_2 {
    public final y0_2 e;
    public final ValueAnimator g;
    float dX;

    r_2(final v_2 helper, y0_2 holder, float startDX) {
        e = holder;
        dX = startDX;
        g = ValueAnimator.ofFloat(startDX, 0f);
        g.setDuration(250);
        g.addUpdateListener(animation -> {
            dX = (float) animation.getAnimatedValue();
            helper.r.invalidate();
        });
        g.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                helper.p.remove(r_2.this);
                t_2.a(e);
                helper.r.invalidate();
            }
        });
    }
}
