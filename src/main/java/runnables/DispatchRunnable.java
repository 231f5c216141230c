package runnables;

import app.calendar.ui.WeeklyWidgetRefreshTask;

/**
 * Work posted for later, picked by kind. Kind 15 follows a manual refresh of the weekly widgets: it
 * rebuilds them once more, without the progress view, so their lists show the reloaded entries.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                WeeklyWidgetRefreshTask task = (WeeklyWidgetRefreshTask) target;
                new WeeklyWidgetRefreshTask(task.provider, task.context, false).execute(new String[] { "" });
                break;
            default:
        }
    }
}
