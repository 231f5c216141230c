package tasks;

import android.view.View;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

import java.util.Date;

import app.calendar.ui.DialogClickListener;
import app.calendar.ui.EventSaveTask;
import app.calendar.ui.SaveEventClickListener;

/**
 * Work that follows a save. Kind 28 runs on a worker thread for DialogClickListener: it adds the
 * note as a one-day entry on every date picked in the range dialog, then closes the progress
 * dialog and the range dialog on the UI thread. Kind 29 runs on the UI thread after EventSaveTask
 * saved from the day dialog: it refreshes the badge and widgets, closes the progress dialog and
 * shows the day's list again with the saved entry (or closes the dialog when it was opened
 * straight on the add form).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object source;

    public DelayedTask(int kind, DialogClickListener source) {
        this.kind = kind;
        this.source = source;
    }

    public DelayedTask(int kind, EventSaveTask source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        if (kind == 28) {
            DialogClickListener listener = (DialogClickListener) source;
            final CalendarActivity activity = listener.activity;
            String text = ((EditText) listener.data).getText().toString().trim();
            String type = General.entryTypeValues[((MaterialSpinner) listener.extra).selectedIndex];
            String status = General.entryStatusValues[((MaterialSpinner) listener.dialog).selectedIndex];
            for (Object date : listener.picker.getSelectedDates()) {
                General.addEventRange((Date) date, (Date) date, 0, 1, true, activity.selectedIcon, text,
                        activity.selectedColor, type, status, "", "");
            }
            // Dismissing the range dialog runs its DismissRefreshListener, which reloads the
            // calendar, badge and widgets.
            activity.runOnUiThread(() -> {
                activity.m_progressDialog.dismiss();
                activity.eventDialog.dismiss();
            });
            return;
        }
        SaveEventClickListener listener = (SaveEventClickListener) ((EventSaveTask) source).listener;
        CalendarActivity activity = listener.activity;
        General.updateBadge(activity);
        General.updateAllWidgets(activity);
        activity.m_progressDialog.dismiss();
        if (listener.enabled) {
            activity.eventDialog.dismiss();
            return;
        }
        // The day's list is refilled in place, so the adapter and the swipe helper keep it.
        activity.events.clear();
        activity.events.addAll(General.getEventsForDate(activity, activity.filterText, activity.selectedDate));
        activity.eventAdapter.notifyDataSetChanged();
        listener.bottomRow.setVisibility(View.VISIBLE);
        listener.centerRow.setVisibility(View.INVISIBLE);
        listener.detailRow.setVisibility(View.INVISIBLE);
        listener.footerRow.setVisibility(View.INVISIBLE);
        activity.updateActionButtons();
    }
}
