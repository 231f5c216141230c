/*
 * Reads the event form when the save button is clicked, checks the inputs, and hands the collected
 * values to an EventSaveTask run on a new thread. Spinner indexes are turned into strings through
 * General's value tables, three numeric text fields are parsed with fallbacks, and the note must
 * not be blank. Any failed check shows a toast and returns before the progress dialog appears.
 * Only a full pass shows activity.m_progressDialog and starts the thread. The task receives this
 * listener itself, so it can reach the stored views, date and flag that onClick does not read.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Date;

// Validates the event form and saves the event on a background thread.
public final class SaveEventClickListener implements View.OnClickListener {

    public final CalendarActivity activity;
    public final EditText noteInput;
    public final MaterialSpinner frequencySpinner;
    public final MaterialSpinner unitSpinner;
    public final MaterialSpinner categorySpinner;
    public final MaterialSpinner prioritySpinner;
    public final TextView iconTag;
    public final MaterialSpinner dateSpinner;
    public final MaterialSpinner timeSpinner;
    public final CheckBox allDayCheck;
    public final EditText countInput;
    public final EditText intervalInput;
    public final EditText repeatCountInput;
    public final CheckBox checkOne;
    public final CheckBox checkTwo;
    public final Date eventDate;
    public final String dateText;
    public final RelativeLayout startLayout;
    public final RelativeLayout endLayout;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final RelativeLayout topRow;
    public final RelativeLayout bottomRow;
    public final RelativeLayout centerRow;
    public final RelativeLayout detailRow;
    public final RelativeLayout footerRow;
    public final TextView statusText;
    public final ImageView noteIcon;
    public final ImageView iconView;
    public final boolean enabled;

    public SaveEventClickListener(CalendarActivity activity, EditText noteInput, MaterialSpinner frequencySpinner,
                                  MaterialSpinner unitSpinner, MaterialSpinner categorySpinner,
                                  MaterialSpinner prioritySpinner, TextView iconTag, MaterialSpinner dateSpinner,
                                  MaterialSpinner timeSpinner, CheckBox allDayCheck,
                                  EditText countInput, EditText intervalInput, EditText repeatCountInput,
                                  CheckBox checkOne, CheckBox checkTwo, Date eventDate, String dateText,
                                  RelativeLayout startLayout, RelativeLayout endLayout, LinearLayout leftRow,
                                  LinearLayout rightRow, RelativeLayout topRow, RelativeLayout bottomRow,
                                  RelativeLayout centerRow, RelativeLayout detailRow, RelativeLayout footerRow,
                                  TextView statusText, ImageView iconView, ImageView noteIcon,
                                  boolean enabled) {
        this.activity = activity;
        this.noteInput = noteInput;
        this.frequencySpinner = frequencySpinner;
        this.unitSpinner = unitSpinner;
        this.categorySpinner = categorySpinner;
        this.prioritySpinner = prioritySpinner;
        this.iconTag = iconTag;
        this.dateSpinner = dateSpinner;
        this.timeSpinner = timeSpinner;
        this.allDayCheck = allDayCheck;
        this.countInput = countInput;
        this.intervalInput = intervalInput;
        this.repeatCountInput = repeatCountInput;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.eventDate = eventDate;
        this.dateText = dateText;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.centerRow = centerRow;
        this.detailRow = detailRow;
        this.footerRow = footerRow;
        this.statusText = statusText;
        this.iconView = iconView;
        this.noteIcon = noteIcon;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View v) {
        // Runs first, so the keyboard is hidden even when a check below rejects the form.
        General.hideKeyboard(activity,noteInput);

        int customDays = frequencySpinner.selectedIndex;
        int unit = unitSpinner.selectedIndex;
        // Each spinner's selectedIndex indexes a General table directly, so it must be below that
        // table's length.
        String category = General.entryTypeValues[categorySpinner.selectedIndex];
        String priority = General.entryStatusValues[prioritySpinner.selectedIndex];
        // The icon tag must be a String; a null tag makes trim() throw a NullPointerException.
        String icon = ((String) iconTag.getTag()).trim();
        String dateNotifyUnit = General.notificationUnitValues[dateSpinner.selectedIndex];
        String timeNotifyUnit = General.notificationBeforeAfterValues[timeSpinner.selectedIndex];
        allDayCheck.isChecked();
        int calendarEndOffset = 0;
        // Unparsable text resets the field to "1", and the save uses that 1.
        try {
            // A parsed value is used as is, including 0 or negatives, because no range check
            // follows.
            calendarEndOffset = Integer.parseInt(SaveEventClickListener.this.countInput.getText().toString().trim());
        } catch (NumberFormatException e2) {
            SaveEventClickListener.this.countInput.setText("1");
            calendarEndOffset = 1;
        }
        int customInterval = 0;
        try {
            // On a parse failure the field is reset to "1" but customInterval stays 0. For
            // example, "abc" with frequency index 2 is still rejected by the interval check below.
            customInterval = Integer.parseInt(SaveEventClickListener.this.intervalInput.getText().toString().trim());
        } catch (NumberFormatException e3) {
            SaveEventClickListener.this.intervalInput.setText("1");
        }
        int maxRepeats = 0;
        // A note holding only whitespace counts as empty, shows a toast and shakes noteInput for
        // 700 ms.
        if (SaveEventClickListener.this.noteInput.getText().toString().trim().isEmpty()) {
            General.showToast(SaveEventClickListener.this.activity.getApplicationContext(), SaveEventClickListener.this.activity.getString(R.string.please_specify_icon_and_note), 2);
            Techniques effect2 = Techniques.Shake;
            YoYo.AnimationComposer animationComposer2 = com.daimajia.androidanimations.library.YoYo.with(effect2);
            animationComposer2.duration(700L);
            animationComposer2.playOn(noteInput);
            return;
        }
        // Frequency index 0 skips the interval check; any other index needs an interval of at
        // least 1.
        if (customDays != 0) {
            if (customDays == 0 || customInterval <= 0) {
                General.showToast(SaveEventClickListener.this.activity.getApplicationContext(), SaveEventClickListener.this.activity.getString(R.string.invalid_interval), 2);
                return;
            }
        }
        boolean continueFlag;
        // Only unit index 1 needs a repeat count. A parse failure resets the text to "1" but
        // leaves maxRepeats at 0, so the toast still appears. Other units pass maxRepeats 0.
        if (unit == 1) {
            try {
                maxRepeats = Integer.parseInt(SaveEventClickListener.this.repeatCountInput.getText().toString().trim());
            } catch (NumberFormatException e4) {
                SaveEventClickListener.this.repeatCountInput.setText("1");
            }
            if (maxRepeats <= 0) {
                General.showToast(SaveEventClickListener.this.activity.getApplicationContext(), SaveEventClickListener.this.activity.getString(R.string.invalid_repeat_times), 2);
                return;
            }
            continueFlag = true;
        } else {
            continueFlag = true;
        }
        // Both branches above set continueFlag to true, so reaching this point always starts the
        // save.
        if (continueFlag) {
            // The dialog is shown on the UI thread before the worker starts, covering the whole
            // save.
            SaveEventClickListener.this.activity.m_progressDialog.show();
            new Thread(new EventSaveTask(this, calendarEndOffset, dateNotifyUnit, timeNotifyUnit, icon, category, priority, customDays, customInterval, unit, maxRepeats, 0)).start();
        }
    }
}
