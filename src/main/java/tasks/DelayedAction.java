package tasks;

import com.lanbenia.calendar.col.g01.General;

import app.calendar.ui.CellViewHolder;
import app.calendar.ui.MonthGridAdapter;

/**
 * Posted by MonthGridAdapter on today's cell (kind 16): plays the today animation on the day
 * number with the adapter's effect and repeat count.
 */
public final class DelayedAction implements Runnable {
    public final MonthGridAdapter adapter;
    public final CellViewHolder holder;

    public DelayedAction(MonthGridAdapter adapter, CellViewHolder holder, int kind, boolean flag) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        General.playAnimation(holder.dayText, adapter.todayAnimationEffect, adapter.todayAnimationRepeatCount);
    }
}
