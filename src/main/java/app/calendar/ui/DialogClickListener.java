/*
 * Handles one of two dialog buttons, chosen by the constructor used. Mode 0 checks that a new note
 * has text and a date, then hands saving to a background task. Mode 1 saves a list of events under
 * a newly picked date when it differs from the original day. The shared fields change meaning with
 * the mode, so each branch casts them back to the types its constructor stored.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import tasks.DelayedTask;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;

    public final CalendarActivity activity;

    public final Object data;

    public final Object extra;

    /**
     * Typed as KeyEvent.Callback because both View and Dialog implement it: mode 0 stores the
     * second spinner here, mode 1 stores the dialog to dismiss.
     */
    public final KeyEvent.Callback dialog;

    public final DatePickerView picker;

    public DialogClickListener(CalendarActivity activity, EditText editText, DatePickerView picker, MaterialSpinner spinner, MaterialSpinner secondSpinner) {
        this.mode = 0;
        this.activity = activity;
        this.data = editText;
        this.picker = picker;
        this.extra = spinner;
        this.dialog = secondSpinner;
    }

    public DialogClickListener(CalendarActivity activity, DatePickerView picker, Date date, ArrayList events, Dialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.picker = picker;
        this.data = date;
        this.extra = events;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final CalendarActivity calendarActivity = this.activity;
                final EditText editText = (EditText) this.data;
                General.hideKeyboard(calendarActivity, editText);
                // Blank or whitespace-only text shakes the field and stops here, so the date check
                // runs only once text is present.
                if (editText.getText().toString().trim().length() == 0) {
                    YoYo.with(Techniques.Shake).duration(700L).playOn(editText);
                    General.showToast(calendarActivity.getApplicationContext(), calendarActivity.getString(R.string.please_specify_icon_and_note), 2);
                    return;
                }
                final DatePickerView datePicker = this.picker;
                if (datePicker.getSelectedDates().size() == 0) {
                    YoYo.with(Techniques.Shake).duration(700L).playOn(datePicker);
                    General.showToast(calendarActivity.getApplicationContext(), calendarActivity.getString(R.string.please_specify_date), 2);
                    return;
                }
                // The progress dialog shows before the thread starts; the task is given this
                // listener, so it can reach the same fields.
                calendarActivity.m_progressDialog.show();
                new Thread(new DelayedTask(28, this)).start();
                return;
            }
            default: {
                final Date date = this.picker.getSelectedDate();
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                simpleDateFormat.setTimeZone(General.timeZone);
                // Both dates are formatted as yyyyMMdd in the app's time zone with US digits, so
                // two times on the same calendar day compare equal and nothing is saved.
                if (simpleDateFormat.format((Date) this.data).compareTo(simpleDateFormat.format(date)) != 0) {
                    final ArrayList list = (ArrayList) this.extra;
                    final CalendarActivity calendarActivity = this.activity;
                    // Month views, badge and widgets refresh only when saveEvents reports success;
                    // the dialog is dismissed in every case.
                    if (General.saveEvents(date, list)) {
                        calendarActivity.calendarFragment.refreshMonthViews(true);
                        General.updateBadge(calendarActivity);
                        General.updateAllWidgets(calendarActivity);
                    }
                }
                ((Dialog) this.dialog).dismiss();
            }
        }
    }
}
