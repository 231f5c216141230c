/*
 * Refreshes the calendar after a dialog closes; the mode fixed at construction picks which updates
 * run and in which order. Every mode calls refreshMonthViews(true).
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

public final class DismissRefreshListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final CalendarActivity activity;

    public DismissRefreshListener(CalendarActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // @formatter:off
        switch (mode) {
            // Mode 0 refreshes the months and the action buttons but leaves badge and widgets
            // alone.
            case 0 -> {
                activity.calendarFragment.refreshMonthViews(true);
                activity.updateActionButtons();
            }
            case 1 -> {
                activity.calendarFragment.refreshMonthViews(true);
                General.updateBadge(activity);
                General.updateAllWidgets(activity);
            }
            // Mode 2 and any other value update badge and widgets before the month views; mode 1
            // does so after them.
            case 2 -> {
                General.updateBadge(activity);
                General.updateAllWidgets(activity);
                activity.calendarFragment.refreshMonthViews(true);
            }
            default -> {
                General.updateBadge(activity);
                General.updateAllWidgets(activity);
                activity.calendarFragment.refreshMonthViews(true);
            }
        }
        // @formatter:on
    }

}
