/*
 * Reacts to a repeat-mode picker by changing the form's title text and which panels, labels and
 * fields show. Position 0 switches to the "on date" layout, in which firstPanel is the only panel
 * shown. Any other position switches to the "start from" layout and sets the unit label from the
 * position. The mode field is kept, but mode 0 and every other value run the same steps.
 */
package app.calendar.ui;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import picker.OnItemPickedListener;
import com.lanbenia.calendar.col.g01.R;

// Shows the form fields that fit the selected repeat mode.
public final class RepeatModeListener implements OnItemPickedListener {
    public final TextView titleView;
    public final LinearLayout firstPanel;
    public final TextView labelB;
    public final LinearLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final CheckBox checkBox;
    public final TextView labelC;
    public final EditText countField;
    public final TextView unitLabel;
    /**
     * Only tested by the outer switch; both of its branches give the same result for a given
     * position.
     */
    public final int mode;
    /**
     * Parameters map in order to fields: layC to firstPanel, layD to secondPanel, layE to
     * thirdPanel, txtK to countField and txtL to unitLabel.
     */
    public RepeatModeListener(TextView title, LinearLayout layC, LinearLayout layD, RelativeLayout layE, CheckBox check, TextView labelB, TextView labelC, EditText txtK, TextView txtL, int mode) {
        this.mode = mode;
        this.titleView = title;
        this.firstPanel = layC;
        this.secondPanel = layD;
        this.thirdPanel = layE;
        this.checkBox = check;
        this.labelB = labelB;
        this.labelC = labelC;
        this.countField = txtK;
        this.unitLabel = txtL;
    }
    @Override
    public void onItemSelected(int position) {
        TextView t = titleView;
        LinearLayout layD = secondPanel;
        RelativeLayout panel = thirdPanel;
        CheckBox el = checkBox;
        switch (mode) {
            case 0: {
                if (position != 0) {
                    t.setText(R.string.start_from);
                    firstPanel.setVisibility(0);
                    layD.setVisibility(0);
                    panel.setVisibility(0);
                    labelB.setVisibility(0);
                    // labelC and countField are hidden for every non-zero position, while labelB
                    // is shown.
                    labelC.setVisibility(8);
                    countField.setVisibility(8);
                    TextView txtL = unitLabel;
                    // For example, position 3 shows the checkbox and sets the unit to months,
                    // while position 2 hides it and uses weeks.
                    switch (position) {
                        case 2: {
                            el.setVisibility(8);
                            txtL.setText(R.string.weeks);
                            break;
                        }
                        case 3: {
                            el.setVisibility(0);
                            txtL.setText(R.string.months);
                            break;
                        }
                        case 4: {
                            el.setVisibility(0);
                            txtL.setText(R.string.years);
                            break;
                        }
                        // Position 1, and any value other than 2 to 4, lands here and uses days
                        // without the checkbox.
                        default: {
                            el.setVisibility(8);
                            txtL.setText(R.string.days);
                            break;
                        }
                    }
                } else {
                    // labelB, labelC, countField and unitLabel are not touched, so they keep
                    // whatever state a previous selection left.
                    t.setText(R.string.on_date);
                    firstPanel.setVisibility(0);
                    layD.setVisibility(8);
                    panel.setVisibility(8);
                    el.setVisibility(8);
                }
                break;
            }
            // Runs the same steps as mode 0 above, position by position.
            default: {
                if (position != 0) {
                    t.setText(R.string.start_from);
                    firstPanel.setVisibility(0);
                    layD.setVisibility(0);
                    panel.setVisibility(0);
                    labelB.setVisibility(0);
                    labelC.setVisibility(8);
                    countField.setVisibility(8);
                    TextView txtL = unitLabel;
                    switch (position) {
                        case 2: {
                            el.setVisibility(8);
                            txtL.setText(R.string.weeks);
                            break;
                        }
                        case 3: {
                            el.setVisibility(0);
                            txtL.setText(R.string.months);
                            break;
                        }
                        case 4: {
                            el.setVisibility(0);
                            txtL.setText(R.string.years);
                            break;
                        }
                        // As in mode 0, position 1 and any value outside 2 to 4 give days with the
                        // checkbox hidden.
                        default: {
                            el.setVisibility(8);
                            txtL.setText(R.string.days);
                            break;
                        }
                    }
                } else {
                    // As in mode 0, only the title, firstPanel, secondPanel, thirdPanel and the
                    // checkbox change.
                    t.setText(R.string.on_date);
                    firstPanel.setVisibility(0);
                    layD.setVisibility(8);
                    panel.setVisibility(8);
                    el.setVisibility(8);
                }
                break;
            }
        }
    }
}
