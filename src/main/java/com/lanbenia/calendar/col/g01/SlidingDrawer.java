package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.ui.TaskRunnable;

import appset.CombinedHelper;

import callbacks.BitmapCallback;

/**
 * Drawer that slides up from the bottom: child 0 is the handle, child 1 the content,
 * shown under the handle while the drawer is open. Dragging the handle moves it; letting go (or
 * tapping it) runs the rest of the way under constant acceleration, one TaskRunnable(2) frame
 * every 16 ms. position is the handle's top; it opens when it passes openThreshold (the month
 * toolbar's height) and closes at maxOffset below the bottom edge. helper (CombinedHelper kind 15)
 * is run by that frame when the drawer has opened, closeListener when it closes.
 */
public final class SlidingDrawer extends ViewGroup {

    public View content;
    public boolean vertical = true;
    public boolean finishedOpen;
    public boolean animating;
    public float position;
    public float velocity;
    public float acceleration;
    public long lastTime;
    public int maxOffset;
    public float openThreshold;
    public final Runnable frameRunnable = new TaskRunnable(2, this);
    public CombinedHelper helper;
    public BitmapCallback closeListener;

    private View handle;
    private boolean tracking;
    private int touchDelta;
    private float downY;
    private VelocityTracker velocityTracker;
    private final int tapThreshold;
    private final float maxTapVelocity;
    private final float maxMajorVelocity;
    private final float maxAcceleration;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tapThreshold = (int) (6 * density + 0.5f);
        maxTapVelocity = 100 * density;
        maxMajorVelocity = 200 * density;
        maxAcceleration = 2000 * density;
        // The open handle stops under the month toolbar, whose buttons stay free for the finger.
        openThreshold = getResources().getDimension(R.dimen.calendar_title_view_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = getChildAt(0);
        content = getChildAt(1);
        content.setVisibility(View.GONE);
    }

    /** The content fills the height under the handle. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        int contentHeight = height - handle.getMeasuredHeight() - (int) openThreshold;
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /** The handle at the top when open, at the bottom when closed; the content under the open handle. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (tracking) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int handleWidth = handle.getMeasuredWidth();
        int handleHeight = handle.getMeasuredHeight();
        int handleLeft = (width - handleWidth) / 2;
        int handleTop = finishedOpen ? (int) openThreshold : height - handleHeight + maxOffset;
        int contentTop = (int) openThreshold + handleHeight;
        content.layout(0, contentTop, content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        handle.layout(handleLeft, handleTop, handleLeft + handleWidth, handleTop + handleHeight);
    }

    /** While moving, the content is drawn following the handle. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        long drawingTime = getDrawingTime();
        drawChild(canvas, handle, drawingTime);
        if (tracking || animating) {
            canvas.save();
            canvas.translate(0, handle.getTop() - openThreshold);
            drawChild(canvas, content, drawingTime);
            canvas.restore();
        } else if (finishedOpen) {
            drawChild(canvas, content, drawingTime);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean onHandle = x >= handle.getLeft() && x < handle.getRight() && y >= handle.getTop() && y < handle.getBottom();
        if (!tracking && !onHandle) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tracking = true;
            handle.setPressed(true);
            content.setVisibility(View.VISIBLE);
            animating = false;
            removeCallbacks(frameRunnable);
            touchDelta = (int) y - handle.getTop();
            downY = y;
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracking) {
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveHandle((int) event.getY() - touchDelta);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity();
                    int top = handle.getTop();
                    boolean tap = Math.abs(event.getY() - downY) < tapThreshold;
                    if (tap && Math.abs(yVelocity) < maxTapVelocity) {
                        // A tap runs the drawer all the way to the other end.
                        fling(top, finishedOpen ? maxAcceleration : -maxAcceleration, true);
                    } else {
                        fling(top, yVelocity, false);
                    }
                    break;
            }
        }
        return tracking || animating || super.onTouchEvent(event);
    }

    /**
     * Lets the handle run on from top at velocity: towards the open end when flung up or let go
     * above the middle (above the handle's height when open), else back to closed.
     */
    private void fling(int top, float velocity, boolean always) {
        position = top;
        this.velocity = velocity;
        boolean close;
        if (always) {
            close = velocity > 0;
        } else if (finishedOpen) {
            close = velocity > maxMajorVelocity
                    || (top > openThreshold + handle.getHeight() && velocity > -maxMajorVelocity);
        } else {
            close = velocity > maxMajorVelocity || (top > getHeight() / 2 && velocity > -maxMajorVelocity);
        }
        if (close) {
            acceleration = maxAcceleration;
            if (this.velocity < 0) {
                this.velocity = 0;
            }
        } else {
            acceleration = -maxAcceleration;
            if (this.velocity > 0) {
                this.velocity = 0;
            }
        }
        lastTime = SystemClock.uptimeMillis();
        animating = true;
        tracking = false;
        handle.setPressed(false);
        velocityTracker.recycle();
        velocityTracker = null;
        removeCallbacks(frameRunnable);
        postDelayed(frameRunnable, 16L);
    }

    /**
     * Moves the handle's top to position, kept between the open and the closed place; 501 puts
     * it fully open.
     */
    public void moveHandle(int position) {
        int top = handle.getTop();
        int closedTop = maxOffset + getHeight() - handle.getHeight();
        int target = position == 501 ? (int) openThreshold : Math.max((int) openThreshold, Math.min(position, closedTop));
        handle.offsetTopAndBottom(target - top);
        invalidate();
    }

    /** Closes the drawer at once: the handle goes to the bottom and the content is hidden. */
    public void finishAnimation() {
        animating = false;
        removeCallbacks(frameRunnable);
        handle.offsetTopAndBottom(maxOffset + getHeight() - handle.getHeight() - handle.getTop());
        content.setVisibility(View.GONE);
        invalidate();
        if (!finishedOpen) {
            return;
        }
        finishedOpen = false;
        if (closeListener != null) {
            closeListener.onDrawerClosed();
        }
    }

    public void close() {
        finishAnimation();
        invalidate();
        requestLayout();
    }
}
