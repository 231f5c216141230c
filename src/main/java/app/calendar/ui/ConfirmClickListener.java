/*
 * Confirms a step in the calendar dialog. It hides the soft keyboard for the input field and
 * refreshes the activity's action buttons. Then it either dismisses the event dialog or returns to
 * the first of four panels, depending on closeOnly.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CalendarActivity activity;
    /**
     * True: close the dialog. False: stay open and switch panels.
     */
    public final boolean closeOnly;
    public final EditText input;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;
    public final RelativeLayout layoutD;

    public ConfirmClickListener(CalendarActivity activity, EditText input, boolean closeOnly,
                        RelativeLayout layoutA, RelativeLayout layoutB,
                        RelativeLayout layoutC, RelativeLayout layoutD) {
        this.activity = activity;
        this.input = input;
        this.closeOnly = closeOnly;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
    }

    @Override
    public void onClick(View v) {
        // Runs in both modes, before the dialog may close, so the keyboard is not left open for a
        // view that is gone.
        General.hideKeyboard(activity, input);
        activity.updateActionButtons();
        if (closeOnly) {
            // Dismisses only while the dialog is showing, so a second confirm after closing does
            // nothing.
            if (activity.eventDialog.isShowing())
                activity.eventDialog.dismiss();
        } else {
            // Shows only layoutA. The others become INVISIBLE, not GONE, so they keep their space
            // and the dialog does not resize.
            layoutA.setVisibility(View.VISIBLE);
            layoutB.setVisibility(View.INVISIBLE);
            layoutC.setVisibility(View.INVISIBLE);
            layoutD.setVisibility(View.INVISIBLE);
        }
    }
}
