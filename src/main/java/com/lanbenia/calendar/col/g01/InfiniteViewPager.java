package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import datetime.CalendarDate;

import java.util.ArrayList;

import pager.BasePagerAdapter;

/**
 * Month pager of the calendar: its adapter has endless pages, and paging starts in the middle at
 * page 1000 so the user can go back as far as forward. It is as tall as six weeks (or the weeks of
 * datesInMonth) of the first page's rows, and swipes only while swipeEnabled.
 */
public final class InfiniteViewPager extends ViewPager {

    public static final int OFFSET = 1000;

    public ArrayList<CalendarDate> datesInMonth;
    public boolean swipeEnabled = true;
    public boolean sixWeeksInCalendar;
    public int rowHeight;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setAdapter, then go to the middle page. */
    @Override
    public void u(BasePagerAdapter adapter) {
        super.u(adapter);
        v(OFFSET);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * rowHeight is taken once from the first page measured without a height limit, which gives
     * one row of its grid.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = datesInMonth.size() / 7;
        if (getChildCount() > 0 && rowHeight == 0) {
            View firstChild = getChildAt(0);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            firstChild.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = firstChild.getMeasuredHeight();
        }
        int calHeight = sixWeeksInCalendar ? rowHeight * 6 : rowHeight * rows;
        // Three more pixels close the gap to the view below.
        calHeight += 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calHeight, MeasureSpec.EXACTLY));
    }
}
