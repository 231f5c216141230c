package app.calendar.ui;

import android.animation.ValueAnimator;

/** Grows the ring menu's ripple to its full radius as the animation runs. */
public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int kind;
    final CalendarRingView ring;

    public RippleUpdateListener(int kind, CalendarRingView ring) {
        this.kind = kind;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ring.button.ripple.radius = ring.radius * (float) animation.getAnimatedValue();
        ring.invalidate();
    }
}
