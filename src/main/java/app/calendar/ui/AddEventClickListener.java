/*
 * Handles the save button of the entry form. It reads the chosen indices of the spinners and maps
 * several of them to strings through General's value arrays. It then parses the interval, count
 * and repeat fields and checks them. An empty note shakes the note field and shows a toast, and an
 * invalid interval or repeat count shows its own toast. When every check passes, the activity's
 * progress dialog is shown and an EventSaveTask runs on a new thread, holding this listener so
 * that its completion step can reach the activity and the form dialog stored here.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Checks the entry form and saves the entry on a background thread.
 */
public final class AddEventClickListener implements View.OnClickListener {
    /**
     * Supplies the event dialog, progress dialog and drawer used in onClick; TaskRunnable case 0
     * reads it back through the save task.
     */
    public final CalendarActivity activity;
    public final MaterialSpinner repeatSpinner;
    public final MaterialSpinner frequencySpinner;
    public final MaterialSpinner unitSpinner;
    public final MaterialSpinner weekdaySpinner;
    public final TextView tagView;
    public final MaterialSpinner startSpinner;
    public final MaterialSpinner endSpinner;
    public final CheckBox enabledBox;
    public final EditText intervalEdit;
    public final EditText countEdit;
    public final EditText noteEdit;
    public final EditText repeatEdit;
    public final CheckBox flagBox1;
    public final CheckBox flagBox2;
    /**
     * Form dialog closed by TaskRunnable case 0 after the save finishes, not by onClick itself.
     */
    public final Dialog dialog;

    public AddEventClickListener(CalendarActivity activity, MaterialSpinner frequencySpinner,
                                 MaterialSpinner repeatSpinner, MaterialSpinner unitSpinner,
                                 MaterialSpinner weekdaySpinner, TextView tagView,
                                 MaterialSpinner startSpinner, MaterialSpinner endSpinner,
                                 CheckBox flagBox1, EditText intervalEdit, EditText countEdit,
                                 EditText noteEdit, EditText repeatEdit, CheckBox flagBox2,
                                 CheckBox enabledBox, Dialog dialog) {
        this.activity = activity;
        this.frequencySpinner = frequencySpinner;
        this.repeatSpinner = repeatSpinner;
        this.unitSpinner = unitSpinner;
        this.weekdaySpinner = weekdaySpinner;
        this.tagView = tagView;
        this.startSpinner = startSpinner;
        this.endSpinner = endSpinner;
        this.enabledBox = enabledBox;
        this.intervalEdit = intervalEdit;
        this.countEdit = countEdit;
        this.noteEdit = noteEdit;
        this.repeatEdit = repeatEdit;
        this.flagBox1 = flagBox1;
        this.flagBox2 = flagBox2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CalendarActivity a = activity;
        // The event dialog is dismissed before any check, so it closes even when validation fails
        // below.
        if (a.eventDialog.isShowing()) {
            a.eventDialog.dismiss();
        }

        int intType = frequencySpinner.selectedIndex;
        int repeatVal = repeatSpinner.selectedIndex;
        // Spinner indices are used directly as array indices, so each spinner's item order must
        // match the order of its General array.
        String entryType = General.entryTypeValues[unitSpinner.selectedIndex];
        String entryTag = General.entryStatusValues[weekdaySpinner.selectedIndex];
        // The tag comes from the view's tag object, not its text; it must be a non-null String or
        // the cast or trim throws.
        String tag = ((String) tagView.getTag()).trim();
        String tfVal = General.notificationUnitValues[startSpinner.selectedIndex];
        String baVal = General.notificationBeforeAfterValues[endSpinner.selectedIndex];
        flagBox1.isChecked();
        String intStr = intervalEdit.getText().toString().trim();
        // An unparsable interval writes "1" back to the field and uses 1, e.g. "abc" gives
        // intMulti 1.
        int intMulti;
        try { intMulti = Integer.parseInt(intStr); }
        catch (NumberFormatException ex) { intervalEdit.setText("1"); intMulti = 1; }
        String interval = countEdit.getText().toString().trim();
        // An unparsable count writes "1" back to the field but sets multi to 0, so with a nonzero
        // frequency index the check below fails and the invalid-interval toast is shown.
        int multi;
        try { multi = Integer.parseInt(interval); }
        catch (NumberFormatException ex) { countEdit.setText("1"); multi = 0; }
        String note = noteEdit.getText().toString().trim();
        if (note.length() == 0) {
            YoYo.with(Techniques.Shake).duration(700).playOn(noteEdit);
            General.showToast(a.getApplicationContext(), a.getString(R.string.please_specify_icon_and_note), 2);
        } else {
            boolean canWrite = false;
            int repeatTimes = 0;
            // The condition reduces to intType == 0 || multi > 0; e.g. frequency index 2 with
            // count "3" passes, while count "0" or "-1" fails.
            if (intType == 0 || (intType != 0 && multi > 0)) {
                // Only repeat index 1 needs a positive count from repeatEdit; other indices skip
                // it and leave repeatTimes at 0.
                if (repeatVal == 1) {
                    String repeatStr = repeatEdit.getText().toString().trim();
                    // A parse failure writes "1" back to the field but keeps repeatTimes at 0, so
                    // the check below still rejects it.
                    try { repeatTimes = Integer.parseInt(repeatStr); }
                    catch (NumberFormatException ex) { repeatEdit.setText("1"); repeatTimes = 0; }
                    if (repeatTimes <= 0)
                        General.showToast(a.getApplicationContext(), a.getString(R.string.invalid_repeat_times), 2);
                    else
                        canWrite = true;
                } else {
                    canWrite = true;
                }
            } else {
                General.showToast(a.getApplicationContext(), a.getString(R.string.invalid_interval), 2);
            }
            if (canWrite) {
                // This progress dialog is dismissed by TaskRunnable case 0 once the save task
                // completes.
                a.m_progressDialog.show();
                // The save runs off the UI thread; the task keeps this listener, which the
                // completion step uses to refresh the badge, widgets and action buttons and to
                // close both dialogs.
                new Thread(new EventSaveTask(this, intMulti, tfVal, baVal, tag, entryType, entryTag, intType, multi, repeatVal, repeatTimes, 1)).start();
            }
            // Checked again for null and visibility, because the dismissal at the top may already
            // have closed it.
            if (a.eventDialog != null && a.eventDialog.isShowing()) {
                a.eventDialog.dismiss();
            }
            // Only a drawer that has finished opening gets finishAnimation, followed by invalidate
            // and requestLayout so it redraws at its new layout.
            if (a.drawer != null && a.drawer.finishedOpen) {
                a.drawer.finishAnimation();
                a.drawer.invalidate();
                a.drawer.requestLayout();
            }
        }
    }
}
