/*
 * One listener class whose mode picks the behaviour. Mode 0 serves the button's expand animator,
 * mode 1 its collapse, mode 2 acts only on end, and any other mode serves the ring view's own
 * animator. On expand start it builds a CalendarRingView once per button. It then either adds that
 * ring to the root view or, with blur on, hides the button and blurs a drawing-cache snapshot of
 * the root. The end callbacks keep the button's animating and expanded flags in step and remove
 * the ring, and the ring's own end clears the ripple radius.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import callbacks.BitmapCallback;
import com.lanbenia.calendar.col.g01.ExpButton;

import java.util.HashMap;

/**
 * Listens to an ExpButton's expand and collapse animations and to its ring view's animation.
 */
public final class AnimatorListener extends AnimatorListenerBase {
    /**
     * Modes 0, 1 and 2 expect view to be an ExpButton and every other value a CalendarRingView; a
     * mismatch throws ClassCastException. In onAnimationStart, modes other than 0 and 1 do
     * nothing.
     */
    public final int mode;
    public final View view;

    public AnimatorListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View v = this.view;
        switch (mode) {
            case 0:
                ExpButton a1 = (ExpButton) v;
                // Set at start and cleared again in onAnimationEnd for modes 0 and 1.
                a1.animating = true;
                // The ring is built only on the first expand and reused afterwards, so its
                // matrices array and cache are sized by the segment count at that moment.
                if (a1.ringView == null) {
                    CalendarRingView ring = new CalendarRingView(a1.getContext());
                    ring.selectedIndex = 0;
                    ring.button = a1;
                    ring.clickGuard = new com.google.android.gms.internal.ads.p_2(a1.touchGuardMillis);
                    Paint paint = new Paint();
                    ring.paint = paint;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAntiAlias(true);
                    ring.matrices = new Matrix[a1.segments.size()];
                    for (int i = 0; i < ring.matrices.length; i++) {
                        ring.matrices[i] = new Matrix();
                    }
                    ring.bounds = new RectF();
                    ring.hitBounds = new RectF();
                    ring.cache = new HashMap<>(ring.button.segments.size());
                    ring.setBackgroundColor(ring.button.backgroundColor);
                    ValueAnimator ringAnimator = ValueAnimator.ofFloat(0f, 1f);
                    ring.animator = ringAnimator;
                    // The ring animation lasts 90% of the button's duration, e.g. 500 ms gives 450
                    // ms after truncation to long.
                    ringAnimator.setDuration((long) (ring.button.duration * 0.9f));
                    ringAnimator.addUpdateListener(new RippleUpdateListener(11, ring));
                    // Mode 3 sends the ring's end callback to the default branch of this class.
                    ringAnimator.addListener(new AnimatorListener(ring, 3));
                    a1.ringView = ring;
                }
                // attached keeps the ring from being added to the root view a second time.
                if (!a1.attached) {
                    if (!a1.blurEnabled) {
                        ((ViewGroup) a1.getRootView()).addView(a1.ringView);
                        a1.attached = true;
                        a1.ringView.touchState = 0;
                        CalendarRingView.layoutItems(a1.ringView);
                        a1.ringView.selectedIndex = 0;
                    } else {
                        // The button is hidden before the root's drawing cache is taken for the
                        // blur.
                        a1.setVisibility(View.INVISIBLE);
                        ViewGroup rv = (ViewGroup) a1.getRootView();
                        rv.setDrawingCacheEnabled(true);
                        Bitmap bmp = rv.getDrawingCache();
                        // A radius outside (0, 25] falls back to 10, e.g. 0 or 30 becomes 10;
                        // ScriptIntrinsicBlur accepts radii only up to 25.
                        if (a1.blurRadius <= 0f || a1.blurRadius > 25f) {
                            a1.blurRadius = 10f;
                        }
                        BitmapLoadTask task = a1.blurTask;
                        task.callback = new BitmapCallback(a1, 16, rv);
                        task.context = a1.getContext();
                        task.bitmap = bmp;
                        task.progress = a1.blurRadius;
                        // Invoked through run(), so the work executes on the current thread before
                        // this callback returns.
                        task.loadThread.run();
                    }
                }
                return;
            case 1:
                ExpButton a2 = (ExpButton) v;
                a2.animating = true;
                if (a2.blurEnabled) {
                    a2.setVisibility(View.VISIBLE);
                    ViewGroup rv = (ViewGroup) a2.getRootView();
                    // The collapse animator runs from 1 to 0; its listener, created once per
                    // button, removes the icon view from the root when the animation ends.
                    a2.collapseAnimator.setFloatValues(1f, 0f);
                    if (a2.removeListener == null) {
                        a2.removeListener = new IconRemoveAnimListener(a2, rv);
                    }
                    a2.collapseAnimator.addListener(a2.removeListener);
                    a2.collapseAnimator.start();
                }
                // ringView is used without a null check, so a collapse must follow an expand that
                // created the ring.
                a2.ringView.touchState = 0;
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                ExpButton a1 = (ExpButton) view;
                a1.animating = false;
                a1.expanded = true;
                break;
            case 1:
                ExpButton a2 = (ExpButton) view;
                a2.animating = false;
                a2.expanded = false;
                // The ring is removed when no rotation is set, or when duration is at least
                // rotationDuration.
                if (a2.rotationAnimator == null) {
                    ExpButton.removeRing(a2);
                } else if (a2.duration >= a2.rotationDuration) {
                    ExpButton.removeRing(a2);
                }
                break;
            case 2:
                ExpButton a3 = (ExpButton) view;
                // The ring is removed only when the button is collapsed and duration is shorter
                // than rotationDuration, the case in which mode 1's end leaves it in place; e.g.
                // duration 300 and rotationDuration 500 after a collapse removes it here.
                if (!a3.expanded && a3.duration < a3.rotationDuration) {
                    ExpButton.removeRing(a3);
                }
                break;
            default:
                CalendarRingView ring = (CalendarRingView) view;
                // Clears the ripple radius and sets touchState to 2 once the ring animation ends.
                ring.button.ripple.radius = 0.0f;
                ring.touchState = 2;
                break;
        }
    }
}
