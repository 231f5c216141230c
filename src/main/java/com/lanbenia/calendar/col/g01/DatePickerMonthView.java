package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * One month of a DatePickerView (layout datepicker_month): the title and the grid of weeks.
 * CalendarListAdapter fills it.
 */
public final class DatePickerMonthView extends LinearLayout {

    /** Languages written right to left; CalendarListAdapter fills it. */
    public static final HashSet<String> rtlLanguages = new HashSet<>();

    public TextView title;
    public DatePickerGridView grid;
    public boolean isRtl;
    public Locale locale;
    public List decorators;
    public View.OnClickListener listener;

    public DatePickerMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        grid = findViewById(R.id.calendar_grid);
    }
}
