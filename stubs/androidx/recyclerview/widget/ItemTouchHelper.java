// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX recyclerview), built on the framework:
// swipes rows of a RecyclerView sideways by touch. A row swiped past half its width stays open (its
// callback keeps drawing it swiped); a shorter swipe animates back. Fields as the app reads them:
// f/g swipe escape velocities, p recover animations, q touch slop, r the list, t the velocity
// tracker, w the overdrawn child, x the gesture holder, y the gesture listener, z the touch listener.
// Callback holds the swipe rules and drawing of a row (a(Object) clears a row's swipe; the cached
// max scroll speed a); RecoverAnimation moves a released row back to its place (e the row, g the
// animator); ItemTouchHelperGestureListener's a says whether to react to long presses (rows are only
// swiped here, never dragged, so long presses start nothing).
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

import compat.ItemTouchGestureHolderInstance;
import compat.ViewElevationUtils;

/** Moves the rows of a RecyclerView sideways under the finger and tells its callback. */
public final class ItemTouchHelper {
    public float f;
    public float g;
    public final ArrayList<RecoverAnimation> p = new ArrayList<>();
    public int q;
    public RecyclerView r;
    public VelocityTracker t;
    public Object w;
    public ItemTouchGestureHolderInstance x;
    public ItemTouchHelperGestureListener y;
    public final RecyclerView.OnItemTouchListener z = new RecyclerView.OnItemTouchListener(this);
    final Callback callback;
    RecyclerView.ViewHolder candidate;
    RecyclerView.ViewHolder selected;
    RecyclerView.ViewHolder swiped;
    float swipedDX;
    float initialX;
    float initialY;
    float dX;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    boolean intercept(RecyclerView list, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            candidate = list.holderAt(e.getY() + list.getScrollY());
            if (t != null) {
                t.recycle();
            }
            t = VelocityTracker.obtain();
        }
        if (t != null) {
            t.addMovement(e);
        }
        if (action == MotionEvent.ACTION_MOVE && selected == null && candidate != null) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            if (Math.abs(dx) > q && Math.abs(dx) > Math.abs(dy)) {
                int swipeFlags = (callback.getMovementFlags(candidate) >> 8) & 0xFF;
                if ((swipeFlags & (dx < 0 ? 4 : 8)) != 0) {
                    if (swiped == candidate) {
                        swiped = null;
                    }
                    selected = candidate;
                    ViewParent parent = list.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            candidate = null;
        }
        return selected != null;
    }

    void touch(RecyclerView list, MotionEvent e) {
        if (selected == null) {
            return;
        }
        if (t != null) {
            t.addMovement(e);
        }
        int swipeFlags = (callback.getMovementFlags(selected) >> 8) & 0xFF;
        float dx = e.getX() - initialX;
        if ((swipeFlags & 4) == 0) {
            dx = Math.max(dx, 0f);
        }
        if ((swipeFlags & 8) == 0) {
            dx = Math.min(dx, 0f);
        }
        dX = dx;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            release();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            recover(selected, dX);
            selected = null;
        }
        list.invalidate();
    }

    void release() {
        RecyclerView.ViewHolder holder = selected;
        selected = null;
        float width = holder.a.getWidth();
        float velocity = 0f;
        if (t != null) {
            t.computeCurrentVelocity(1000, g);
            velocity = t.getXVelocity();
        }
        boolean fling = Math.abs(velocity) >= f && Math.signum(velocity) == Math.signum(dX);
        if (dX != 0f && (Math.abs(dX) >= width * callback.getSwipeThreshold(holder) || fling)) {
            swiped = holder;
            swipedDX = dX < 0 ? -width : width;
            callback.onSwiped(holder, dX < 0 ? 4 : 8);
        } else {
            recover(holder, dX);
        }
    }

    void recover(RecyclerView.ViewHolder holder, float fromDX) {
        RecoverAnimation animation = new RecoverAnimation(this, holder, fromDX);
        p.add(animation);
        animation.g.start();
    }

    /** The list is rebinding or dropping this row: forget its swipe. */
    void detached(RecyclerView.ViewHolder holder) {
        if (selected == holder) {
            selected = null;
        }
        if (swiped == holder) {
            swiped = null;
        }
        for (RecoverAnimation animation : new ArrayList<>(p)) {
            if (animation.e == holder) {
                animation.g.cancel();
                p.remove(animation);
            }
        }
    }

    /** Item decoration: lets the callback draw every moving or open row. */
    void onDraw(Canvas canvas) {
        for (RecoverAnimation animation : new ArrayList<>(p)) {
            callback.onChildDraw(canvas, r, animation.e, animation.dX, 0f, 1, false);
        }
        if (swiped != null) {
            callback.onChildDraw(canvas, r, swiped, swipedDX, 0f, 1, false);
        }
        if (selected != null) {
            callback.onChildDraw(canvas, r, selected, dX, 0f, 1, true);
        }
    }

    /** Decides which rows may be swiped and draws them while they move. */
    public abstract static class Callback {
        /** Cached max scroll speed, -1 until read. */
        public int a = -1;

        /** Movement flags: swipe directions (4 left, 8 right) in bits 8 to 15. */
        public abstract int getMovementFlags(RecyclerView.ViewHolder viewHolder);

        /** Draws a moving row; action state 1 is a swipe. */
        public void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.a.setTranslationX(dX);
            viewHolder.a.setTranslationY(dY);
        }

        /** A row was swiped past the threshold in the given direction. */
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /** Fraction of the row width a swipe must pass. */
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return 0.5f;
        }

        /** clearView: puts the row back in place with its old elevation. */
        public static void a(Object viewHolder) {
            View view = ((RecyclerView.ViewHolder) viewHolder).a;
            Object elevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (elevation instanceof Float) {
                ViewElevationUtils.setElevation(view, (Float) elevation);
            }
            view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }

    /** Animates a row that was not swiped far enough back to its place. */
    public static final class RecoverAnimation {
        public final RecyclerView.ViewHolder e;
        public final ValueAnimator g;
        float dX;

        RecoverAnimation(final ItemTouchHelper helper, RecyclerView.ViewHolder holder, float startDX) {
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
                    helper.p.remove(RecoverAnimation.this);
                    Callback.a(e);
                    helper.r.invalidate();
                }
            });
        }
    }

    /** Gesture listener of an ItemTouchHelper. */
    public static final class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean a = true;
        final ItemTouchHelper helper;

        public ItemTouchHelperGestureListener(ItemTouchHelper helper) {
            this.helper = helper;
        }
    }
}
