/*
 * Plain holder for a day, a month and a year text view; it has no behaviour of its own.
 */
package app.calendar.ui;

import android.widget.TextView;

/**
 * 三个文本视图的持有者
 */
public final class DayViewHolder {
    public TextView dayText;
    public TextView monthText;
    public TextView yearText;
}
