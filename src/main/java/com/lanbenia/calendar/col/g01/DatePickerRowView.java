package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a DatePickerGridView: seven equal columns, either the weekday names (row 0) or the
 * seven DatePickerCellViews of a week. A tap on a cell goes to listener.
 */
public final class DatePickerRowView extends ViewGroup implements View.OnClickListener {

    public View.OnClickListener listener;

    public DatePickerRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    /**
     * Cells are square, one seventh of the width wide. Weekday names (not cells) are at most that
     * tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = 0;
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            int cellSize = (c + 1) * totalWidth / 7 - c * totalWidth / 7;
            int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            int cellHeightSpec = child instanceof DatePickerCellView ? cellWidthSpec
                    : MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST);
            child.measure(cellWidthSpec, cellHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(totalWidth + getPaddingLeft() + getPaddingRight(),
                rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellHeight = bottom - top;
        int width = right - left;
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).layout(c * width / 7, 0, (c + 1) * width / 7, cellHeight);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
