// Stand-in for me.bendik.simplerangeview.SimpleRangeView (SimpleRangeView library), built on
// android.view.View: a row of count ticks with a selected range [start, end] that the user drags by
// its two thumbs. Obfuscated members as the app uses them: c0 the count delegate (set through
// D with property S0[29]), N() start, q() end, p() count, X() sets start, U() sets end, p0 the
// range-change listener, q0 the tick labels.
package me.bendik.simplerangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.r9;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/** A range slider over count ticks. */
public class SimpleRangeView extends View {

    /** Told when the user moves the range. */
    public interface OnChangeRangeListener {
        void onRangeChanged(SimpleRangeView rangeView, int start, int end);
    }

    /** The delegate of the count property. */
    public final class CountDelegate {
        public void D(Object thisRef, KProperty property, Object value) {
            count = (Integer) value;
            end = Math.min(end, count - 1);
            start = Math.min(start, end);
            invalidate();
        }
    }

    /** Property handles of the delegated properties; 29 is count, the only one the app uses. */
    public static final KProperty[] S0 = new KProperty[30];

    static {
        S0[29] = new MutablePropertyReference1Impl(SimpleRangeView.class, "count", "getCount()I", 0);
    }

    public final CountDelegate c0 = new CountDelegate();
    public OnChangeRangeListener p0;
    public r9 q0;
    int count = 10;
    int start;
    int end = 9;
    boolean movingEnd;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;

    public SimpleRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /** getStart. */
    public int N() {
        return start;
    }

    /** getEnd. */
    public int q() {
        return end;
    }

    /** getCount. */
    public int p() {
        return count;
    }

    /** setStart. */
    public void X(int value) {
        start = value;
        invalidate();
    }

    /** setEnd. */
    public void U(int value) {
        end = value;
        invalidate();
    }

    float tickX(int position) {
        float margin = 16 * density;
        float span = getWidth() - 2 * margin;
        return count > 1 ? margin + span * position / (count - 1) : getWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getPaddingTop() + 16 * density;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), lineY, tickX(count - 1), lineY, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(tickX(start), lineY, tickX(end), lineY, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            boolean active = i >= start && i <= end;
            paint.setColor(active ? 0xFF3F51B5 : Color.GRAY);
            canvas.drawCircle(tickX(i), lineY, (i == start || i == end ? 8 : 3) * density, paint);
            if (q0 != null) {
                canvas.drawText(q0.getLabelTextForPosition(i), tickX(i), lineY + 28 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < count; i++) {
            if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
                nearest = i;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The thumb nearer to the touch moves; between them, the end thumb when right of centre.
            movingEnd = Math.abs(nearest - end) < Math.abs(nearest - start)
                    || (Math.abs(nearest - end) == Math.abs(nearest - start) && nearest >= end);
        }
        int oldStart = start;
        int oldEnd = end;
        if (movingEnd) {
            end = Math.max(nearest, start);
        } else {
            start = Math.min(nearest, end);
        }
        if ((start != oldStart || end != oldEnd) && p0 != null) {
            p0.onRangeChanged(this, start, end);
        }
        invalidate();
        return true;
    }
}
