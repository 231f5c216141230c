package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One day cell of a DatePickerMonthView. It holds the day number view and turns its flags into
 * drawable states for the background and text selectors: selectable as state_checkable, today as
 * state_activated, highlighted as state_checked and rangeState 2, 3, 4 (first, middle, last) as
 * state_first, state_middle, state_last. Other-month days are disabled, selected days selected.
 */
public final class DatePickerCellView extends FrameLayout {

    public TextView dayOfMonthTextView;
    public boolean selectable;
    public boolean currentMonth;
    public boolean today;
    public boolean highlighted;
    public int rangeState = 1;

    public DatePickerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 4);
        if (selectable) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checkable});
        }
        if (today) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_activated});
        }
        if (highlighted) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
        }
        if (rangeState == 2) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_first});
        } else if (rangeState == 3) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_middle});
        } else if (rangeState == 4) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_last});
        }
        return state;
    }
}
