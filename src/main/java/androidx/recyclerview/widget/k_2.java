// The app's own animator update listener, kept under the obfuscated name and package its caller
// uses: grows the ring menu's ripple to its full radius as the animation runs.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

import app.calendar.ui.CalendarRingView;

/** Ripple update of a CalendarRingView. */
public final class k_2 implements ValueAnimator.AnimatorUpdateListener {
    final int kind;
    final CalendarRingView ring;

    public k_2(int kind, CalendarRingView ring) {
        this.kind = kind;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ring.button.ripple.radius = ring.radius * (float) animation.getAnimatedValue();
        ring.invalidate();
    }
}
