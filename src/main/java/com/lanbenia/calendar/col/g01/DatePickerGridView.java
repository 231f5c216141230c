package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The rows of a DatePickerMonthView stacked top to bottom: the weekday header, then six week
 * rows, with divider lines between the cells. cachedMeasureSize is the width measured last; the
 * grid measures again only when the width or (cleared by the adapter) rowCount changes.
 */
public final class DatePickerGridView extends ViewGroup {

    public final Paint dividerPaint = new Paint();
    public int cachedMeasureSize;
    public int rowCount;

    public DatePickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        if (cachedMeasureSize == widthMeasureSize) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        cachedMeasureSize = widthMeasureSize;
        int cellSize = widthMeasureSize / 7;
        int rowWidthSpec = MeasureSpec.makeMeasureSpec(cellSize * 7, MeasureSpec.EXACTLY);
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int totalHeight = 0;
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            if (child.getVisibility() == View.VISIBLE) {
                measureChild(child, rowWidthSpec, c == 0
                        ? MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST) : rowHeightSpec);
                totalHeight += child.getMeasuredHeight();
            }
        }
        // Two extra pixels let the right border show.
        setMeasuredDimension(cellSize * 7 + 2, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rowTop = 0;
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            if (child.getVisibility() != View.GONE) {
                child.layout(0, rowTop, right - left, rowTop + child.getMeasuredHeight());
                rowTop += child.getMeasuredHeight();
            }
        }
    }

    /**
     * Vertical lines left of the first column and right of each column, from the first week row
     * down.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ViewGroup row = (ViewGroup) getChildAt(1);
        int top = row.getTop();
        int bottom = getHeight();
        int left = row.getChildAt(0).getLeft();
        canvas.drawLine(left, top, left, bottom, dividerPaint);
        for (int c = 0; c < 7; c++) {
            int x = row.getChildAt(c).getRight() - 1;
            canvas.drawLine(x, top, x, bottom, dividerPaint);
        }
    }

    /**
     * A horizontal line under each row.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        int bottom = child.getBottom() - 1;
        canvas.drawLine(child.getLeft(), bottom, child.getRight() - 2, bottom, dividerPaint);
        return result;
    }
}
