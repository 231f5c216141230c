package com.lanbenia.calendar.col.g01;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.calendar.ui.AnimatorListener;
import app.calendar.ui.BitmapLoadTask;
import app.calendar.ui.CalendarRingView;
import app.calendar.ui.IconRemoveAnimListener;
import app.calendar.ui.TouchPoint;
import app.calendar.ui.ViewState;
import app.calendar.ui.ViewStyle;
import app.core.WrapperHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Round button drawn from items: item 0 is the button itself, a circle in its tint with its icon.
 * With more items a tap expands them: a CalendarRingView is laid over the root view and the other
 * items move out of the button in a column, away from the nearer top or bottom edge; a tap on one
 * of them goes to clickHolder and collapses the ring again. With one item a tap is a plain click.
 * ViewStyle.textSize is the icon's padding in dp. Coordinates on the ring are window coordinates.
 */
public final class ExpButton extends View implements ValueAnimator.AnimatorUpdateListener {

    public List<ViewStyle> items;
    /** Each item's circle: local while the ring is detached, in window coordinates on the ring. */
    public HashMap<ViewStyle, RectF> itemBounds;
    /** The item circles, one per item (the ring keeps a Matrix for each). */
    public Collection<RectF> segments;
    /** The square in the middle of the button, in window coordinates, taken on each touch. */
    public final RectF buttonBounds = new RectF();
    public final PointF touchPoint = new PointF();
    /** The ripple on the pressed item: flags is the item index (Integer.MIN_VALUE for none). */
    public final ViewState ripple = new ViewState();
    public WrapperHolder clickHolder;
    public CalendarRingView ringView;
    public boolean attached;
    public boolean animating;
    public boolean expanded;
    /** Whether the ring takes touches. */
    public boolean touchEnabled = true;
    /** Whether the press that started on an item is still inside it. */
    public boolean touchHandled;
    /** The main item takes the icon and tint of the item picked. */
    public boolean syncMainItem;
    public boolean rippleEnabled = true;
    /** Integer.MIN_VALUE: the ripple is a lighter or darker shade of the item's tint. */
    public int rippleColor = Integer.MIN_VALUE;
    /** The ring's background over the root view. */
    public int backgroundColor = Color.TRANSPARENT;
    /** Expand and collapse time in ms. */
    public float duration = 225f;
    /** Time of the main item's rotation in ms; rotationAnimator, that rotation, is not used. */
    public float rotationDuration = 300f;
    public ValueAnimator rotationAnimator;
    /** Ms within which the ring ignores a second touch. */
    public int touchGuardMillis = 225;
    public boolean blurEnabled;
    public float blurRadius = 10f;
    public BitmapLoadTask blurTask;
    /** The blurred snapshot under the ring, its fade animator and the listener removing it. */
    public ImageView iconView;
    public ValueAnimator collapseAnimator;
    public IconRemoveAnimListener removeListener;
    /** Side of the ring items, and the space between the button's edge and its circle. */
    public int itemSize;
    public float margin;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path ripplePath = new Path();
    private final float density;
    private float expandProgress;
    private int pressedTint;

    public ExpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        itemSize = (int) (48 * density);
        margin = 4 * density;
        ripple.flags = Integer.MIN_VALUE;
        ripple.color = Integer.MIN_VALUE;
        setClickable(true);
    }

    public final void setItems(List<ViewStyle> items) {
        this.items = items;
        itemBounds = new HashMap<>(items.size());
        for (ViewStyle style : items) {
            itemBounds.put(style, new RectF());
        }
        segments = itemBounds.values();
        resetBounds();
        // A ring built for other items is built anew on the next expand.
        if (!attached) {
            ringView = null;
        }
        invalidate();
    }

    /**
     * Every circle back to the button's own coordinates: item 0 fills the square in the middle of
     * the button, the others sit at margin.
     */
    private void resetBounds() {
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2 + margin;
        float top = (getHeight() - side) / 2 + margin;
        itemBounds.get(items.get(0)).set(left, top, left + side - 2 * margin, top + side - 2 * margin);
        for (int i = 1; i < items.size(); i++) {
            itemBounds.get(items.get(i)).set(margin, margin, margin + itemSize, margin + itemSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (60 * density + 2 * margin);
        setMeasuredDimension(resolveSize(desired, widthMeasureSpec), resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (items != null && !attached) {
            resetBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While the ring is attached it draws the main item in this place.
        if (items != null && !items.isEmpty() && !attached) {
            drawItem(canvas, paint, items.get(0));
        }
    }

    /**
     * Draws style's circle in its tint, its icon inset by its padding, and the ripple when it is
     * the item pressed.
     */
    public final void drawItem(Canvas canvas, Paint paint, ViewStyle style) {
        RectF rect = itemBounds.get(style);
        paint.setAlpha(255);
        paint.setColor(style.tint);
        canvas.drawOval(rect, paint);
        if (style.visible && style.drawable != null) {
            int padding = (int) (style.textSize * density);
            style.drawable.setBounds((int) rect.left + padding, (int) rect.top + padding,
                    (int) rect.right - padding, (int) rect.bottom - padding);
            style.drawable.draw(canvas);
        }
        if (rippleEnabled && items.indexOf(style) == ripple.flags) {
            paint.setColor(ripple.color);
            paint.setAlpha(128);
            canvas.save();
            ripplePath.reset();
            ripplePath.addCircle(rect.centerX(), rect.centerY(), rect.width() / 2, Path.Direction.CW);
            canvas.clipPath(ripplePath);
            canvas.drawCircle(ripple.x, ripple.y, ripple.radius, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF viewBounds = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        float half = Math.min(getWidth(), getHeight()) / 2f;
        buttonBounds.set(viewBounds.centerX() - half, viewBounds.centerY() - half,
                viewBounds.centerX() + half, viewBounds.centerY() + half);
        touchPoint.set(event.getX() + location[0], event.getY() + location[1]);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchHandled = true;
                boolean accepted = !animating && items != null && !items.isEmpty();
                if (accepted) {
                    setItemPressed(0, true);
                }
                return accepted;
            case MotionEvent.ACTION_MOVE:
                handleMove(0, viewBounds);
                return true;
            case MotionEvent.ACTION_UP:
                if (!contains(touchPoint, viewBounds)) {
                    return true;
                }
                setItemPressed(0, false);
                if (items.size() > 1) {
                    expand();
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void expand() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) duration);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListener(this, 0));
        animator.start();
    }

    /** Moves the ring items back into the button; the ring is removed at the end. */
    public final void collapse() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration((long) duration);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListener(this, 1));
        animator.start();
    }

    /**
     * One frame of expand or collapse: each ring item is moved from the button towards its place
     * in the column by the animated fraction.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        expandProgress = (float) animation.getAnimatedValue();
        if (!attached) {
            return;
        }
        CalendarRingView ring = ringView;
        float step = buttonBounds.width() / 2 - margin + itemSize * 0.75f;
        // The column grows upwards from a button in the lower half of the screen, else downwards.
        float direction = buttonBounds.centerY() > getRootView().getHeight() / 2f ? 1f : -1f;
        ring.matrices[0].reset();
        for (int i = 1; i < items.size(); i++) {
            ViewStyle style = items.get(i);
            TouchPoint move = (TouchPoint) ring.cache.get(style);
            if (move == null) {
                move = new TouchPoint();
                move.coordY = direction * step * i;
                ring.cache.put(style, move);
            }
            Matrix matrix = ring.matrices[i];
            matrix.reset();
            matrix.postTranslate(expandProgress * move.coordX, expandProgress * -move.coordY);
        }
        ring.invalidate();
    }

    /** Takes the ring off the root view and puts the items back into the button. */
    public static void removeRing(ExpButton button) {
        if (button.attached) {
            ((ViewGroup) button.getRootView()).removeView(button.ringView);
            button.attached = false;
            button.resetBounds();
        }
        button.invalidate();
    }

    public static boolean contains(PointF point, RectF rect) {
        return point.x >= rect.left && point.x <= rect.right && point.y >= rect.top && point.y <= rect.bottom;
    }

    /** Keeps the pressed look of item index while the touch stays inside rect. */
    public final void handleMove(int index, RectF rect) {
        if (index < 0) {
            return;
        }
        if (contains(touchPoint, rect)) {
            if (!touchHandled) {
                setItemPressed(index, true);
                touchHandled = true;
            }
        } else if (touchHandled) {
            setItemPressed(index, false);
            touchHandled = false;
        }
    }

    /** A pressed item is drawn 10% darker. */
    public final void setItemPressed(int index, boolean pressed) {
        if (index < 0) {
            return;
        }
        ViewStyle style = items.get(index);
        if (pressed) {
            pressedTint = style.tint;
            float[] hsv = new float[3];
            Color.colorToHSV(pressedTint, hsv);
            hsv[2] *= 0.9f;
            style.tint = Color.HSVToColor(hsv);
        } else {
            style.tint = pressedTint;
        }
        if (expanded) {
            ringView.invalidate();
        } else {
            invalidate();
        }
    }
}
