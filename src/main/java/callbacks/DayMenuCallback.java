package callbacks;

import android.view.MenuItem;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import java.util.ArrayList;
import java.util.Date;

import app.calendar.ui.CopyEventClickListener;
import app.calendar.ui.EventFields;
import app.calendar.ui.YearMonthPickerListener;
import menu.MenuCallback;
import menu.PopupMenuModel;

/**
 * Menu callback of the day long-press popup (ItemLongClickListener): copies, pastes, shares, moves
 * or deletes all entries of one day. events holds the day's own entries and dateKey its yyyyMMdd
 * key.
 */
public final class DayMenuCallback implements MenuCallback {
    public final YearMonthPickerListener host;
    public final Date date;
    public final ArrayList events;
    public final String dateKey;

    public DayMenuCallback(YearMonthPickerListener host, Date date, ArrayList events, String dateKey) {
        this.host = host;
        this.date = date;
        this.events = events;
        this.dateKey = dateKey;
    }

    @Override
    public boolean onMenuItemSelected(PopupMenuModel menu, MenuItem item) {
        CalendarActivity activity = host.activity;
        int id = item.getItemId();
        if (id == R.id.copy) {
            new CopyEventClickListener(activity, date, 1).onClick(null);
        } else if (id == R.id.share) {
            CalendarActivity.shareEvents(activity, dateKey);
        } else if (id == R.id.move) {
            // The picked date goes to DialogClickListener, which saves the entries there.
            CalendarActivity.showDatePicker(activity, date, events);
        } else if (id == R.id.paste) {
            paste(activity);
        } else if (id == R.id.delete) {
            for (Object event : events) {
                General.deleteEvent(((EventFields) event).date, "");
            }
            refresh(activity);
        }
        return true;
    }

    @Override
    public void onMenuChanged(PopupMenuModel menu) {
    }

    /**
     * Adds the clipboard entries to this day, read as the day dialog's paste reads them: entries
     * split by germanSharpS, fields by icelandicThorn in the order icon path, name, note, type.
     */
    public void paste(CalendarActivity activity) {
        String clipboardText = activity.readClipboardText();
        if (clipboardText.isEmpty()) {
            return;
        }
        for (String entry : clipboardText.split(General.germanSharpS)) {
            String[] parts = entry.split(General.icelandicThorn);
            String iconPath = "";
            String name = parts[0];
            String note = "";
            String type = "";
            if (parts.length > 1) {
                iconPath = parts[0];
                name = parts[1];
                note = parts.length > 2 ? parts[2] : note;
                type = parts.length > 3 ? parts[3] : General.entryTypeValues[0];
                try {
                    activity.getAssets().open(iconPath).close();
                } catch (Exception e) {
                    iconPath = "";
                }
            }
            General.addEventRange(date, date, 0, 1, true, iconPath, name, note, type, "", "", "");
        }
        refresh(activity);
    }

    public void refresh(CalendarActivity activity) {
        activity.calendarFragment.refreshMonthViews(true);
        General.updateBadge(activity);
        General.updateAllWidgets(activity);
    }
}
