/*
 * Pastes events from the clipboard onto this listener's date. The clipboard text is split into
 * entries on one separator, and each entry is split into icon path, name, note and type fields on
 * another. Each entry is added as a one-day event range. Afterwards the event list for the
 * activity's selected date is reloaded into a new adapter, and the action buttons, badge and
 * widgets are refreshed. An empty clipboard changes nothing.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.WrapperHolder;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Date;

public final class RangeApplyListener implements View.OnClickListener {

    public final CalendarActivity activity;
    /**
     * Used as both the start and end date of every pasted event.
     */
    public final Date date;
    public final EditText nameInput;
    public final MaterialSpinner typeSpinner;
    public final MaterialSpinner statusSpinner;
    public final MaterialSpinner repeatSpinner;
    public final MaterialSpinner alarmSpinner;
    public final CheckBox allDayCheck;
    public final EditText noteInput;
    public final MaterialSpinner colorSpinner;
    public final MaterialSpinner iconSpinner;
    public final TextView statusText;
    public final String defaultPath;
    public final RelativeLayout dateLayout;
    public final RelativeLayout timeLayout;
    public final LinearLayout startLayout;
    public final LinearLayout endLayout;
    public final RelativeLayout recurrenceLayout;
    public final CheckBox reminderCheck;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final RelativeLayout fourthRow;
    public final TextView headerText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public RangeApplyListener(CalendarActivity activity, Date date,
                       EditText nameInput, MaterialSpinner typeSpinner, MaterialSpinner statusSpinner,
                       MaterialSpinner repeatSpinner, MaterialSpinner alarmSpinner, CheckBox allDayCheck,
                       EditText noteInput, MaterialSpinner colorSpinner, MaterialSpinner iconSpinner,
                       TextView statusText, String defaultPath, RelativeLayout dateLayout,
                       RelativeLayout timeLayout, LinearLayout startLayout, LinearLayout endLayout,
                       RelativeLayout recurrenceLayout, CheckBox reminderCheck,
                       RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3,
                       RelativeLayout layout4, TextView headerText, ImageView leftIcon, ImageView rightIcon) {
        this.activity = activity;
        this.date = date;
        this.nameInput = nameInput;
        this.typeSpinner = typeSpinner;
        this.statusSpinner = statusSpinner;
        this.repeatSpinner = repeatSpinner;
        this.alarmSpinner = alarmSpinner;
        this.allDayCheck = allDayCheck;
        this.noteInput = noteInput;
        this.colorSpinner = colorSpinner;
        this.iconSpinner = iconSpinner;
        this.statusText = statusText;
        this.defaultPath = defaultPath;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.recurrenceLayout = recurrenceLayout;
        this.reminderCheck = reminderCheck;
        this.firstRow = layout1;
        this.secondRow = layout2;
        this.thirdRow = layout3;
        this.fourthRow = layout4;
        this.headerText = headerText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public void onClick(View v) {
        CalendarActivity a = activity;
        // The clipboard text is read once per click. Its length is taken directly, so it is
        // expected to be non-null.
        String clipboardText = a.readClipboardText();
        if (clipboardText.length() > 0) {
            String[] entries = clipboardText.split(General.germanSharpS);
            // Each entry is added on its own; a bad icon in one entry does not stop the others.
            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].split(General.icelandicThorn);
                String iconPath = "";
                String name = "";
                String note = "";
                String type = "";
                // With two or more fields: icon, name, then optional note and type. With one
                // field, the whole entry is the name and there is no icon. For example, the fields
                // [a.png, Trip, Bring map] give icon a.png, name Trip, note "Bring map" and the
                // first entry type value as the type.
                if (parts.length > 1) {
                    iconPath = parts[0];
                    name = parts[1];
                    type = General.entryTypeValues[0];
                    note = parts.length > 2 ? parts[2] : note;
                    type = parts.length > 3 ? parts[3] : type;
                    // drop the icon if the asset does not exist
                    try {
                        // Opens and closes the asset only to test that it exists. Any failure, a
                        // missing file included, clears the icon path instead of adding a broken
                        // reference.
                        a.getResources().getAssets().open(iconPath).close();
                    } catch (Exception e) {
                        iconPath = "";
                    }
                } else {
                    name = parts[0];
                }
                // Passing the same date as start and end makes each pasted entry cover a single
                // day.
                General.addEventRange(date, date, 0, 1, true, iconPath, name, note, type, "", "", "");
            }
            // The list is reloaded for the activity's selectedDate and current filterText, not for
            // this listener's date.
            Date refDate = a.selectedDate;
            a.events = General.getEventsForDate(a, a.filterText, refDate);
            // A fresh adapter replaces the old one so the list shows the events just added.
            a.eventAdapter = new SearchEventAdapter(a, a.events, false, new WrapperHolder(18, this));
            a.eventDialogList.d0(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
            a.eventDialogList.c0(a.eventAdapter);
            a.eventListBinder.bind(a.eventDialogList, a.eventAdapter, a.events);
            a.eventDialogList.invalidate();
            // The buttons, badge and widgets are refreshed only after all entries are stored, so
            // each sees the full set.
            a.updateActionButtons();
            General.updateBadge(a);
            General.updateAllWidgets(a);
        }
    }
}
