// Stand-in for an obfuscated AndroidX recyclerview class (ItemTouchHelper), built on the framework:
// swipes rows of a RecyclerView sideways by touch. A row swiped past half its width stays open (its
// callback keeps drawing it swiped); a shorter swipe animates back. Fields as the app reads them:
// f/g swipe escape velocities, p recover animations, q touch slop, r the list, t the velocity
// tracker, w the overdrawn child, x the gesture holder, y the gesture listener, z the touch listener.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;

import java.util.ArrayList;

import compat.ItemTouchGestureHolderInstance;

/** Moves the rows of a RecyclerView sideways under the finger and tells its callback. */
public final class v_2 {
    public float f;
    public float g;
    public final ArrayList<r_2> p = new ArrayList<>();
    public int q;
    public RecyclerView r;
    public VelocityTracker t;
    public Object w;
    public ItemTouchGestureHolderInstance x;
    public u_2 y;
    public final q_2 z = new q_2(this);
    final t_2 callback;
    y0_2 candidate;
    y0_2 selected;
    y0_2 swiped;
    float swipedDX;
    float initialX;
    float initialY;
    float dX;

    public v_2(t_2 callback) {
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
        y0_2 holder = selected;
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

    void recover(y0_2 holder, float fromDX) {
        r_2 animation = new r_2(this, holder, fromDX);
        p.add(animation);
        animation.g.start();
    }

    /** The list is rebinding or dropping this row: forget its swipe. */
    void detached(y0_2 holder) {
        if (selected == holder) {
            selected = null;
        }
        if (swiped == holder) {
            swiped = null;
        }
        for (r_2 animation : new ArrayList<>(p)) {
            if (animation.e == holder) {
                animation.g.cancel();
                p.remove(animation);
            }
        }
    }

    /** Item decoration: lets the callback draw every moving or open row. */
    void onDraw(Canvas canvas) {
        for (r_2 animation : new ArrayList<>(p)) {
            callback.onChildDraw(canvas, r, animation.e, animation.dX, 0f, 1, false);
        }
        if (swiped != null) {
            callback.onChildDraw(canvas, r, swiped, swipedDX, 0f, 1, false);
        }
        if (selected != null) {
            callback.onChildDraw(canvas, r, selected, dX, 0f, 1, true);
        }
    }
}
