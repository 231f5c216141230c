package com.lanbenia.calendar.col.g01;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.ui.AnimationEndListener;

/**
 * A button that answers a tap with a ripple growing from the touch point over the whole button;
 * the click itself is delivered when the ripple ends (AnimationEndListener kind 1), which also
 * clears the ripple.
 */
public final class LoadingButton extends View implements ValueAnimator.AnimatorUpdateListener {

    public float rippleX;
    public float rippleY;
    public float rippleRadius;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(0x40FFFFFF);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rippleX = event.getX();
            rippleY = event.getY();
            // The ripple ends where it covers the corner farthest from the touch.
            float dx = Math.max(rippleX, getWidth() - rippleX);
            float dy = Math.max(rippleY, getHeight() - rippleY);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) Math.hypot(dx, dy));
            animator.setDuration(300L);
            animator.addUpdateListener(this);
            animator.addListener(new AnimationEndListener(this, 1));
            animator.start();
        }
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rippleRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleRadius > 0f) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
