/*
 * Handles item taps for two lists, chosen by the constructor used. Mode 0 writes the tapped row
 * number into a label and plays an animation whose repeat count is typed in an EditText. Mode 1
 * picks a time zone from a search list, shows it in a label and closes the category's
 * searchDialog. State is shared through the MainCategory: activeAnimation in mode 0, and
 * selectedTimeZone and searchDialog in mode 1.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the EditText in mode 0 and the ListView in mode 1; onItemClick casts it according to
     * mode.
     */
    public final View view;
    public final TextView label;
    public final MainCategory category;
    public final int mode;
    public CityItemClickListener(EditText view, TextView label, MainCategory category) {
        mode = 0;
        this.category = category;
        this.label = label;
        this.view = view;
    }
    public CityItemClickListener(MainCategory category, ListView view1, TextView timeLabel) {
        mode = 1;
        this.category = category;
        view = view1;
        label = timeLabel;
    }
    @Override
    public void onItemClick(AdapterView parent, View view1, int position, long id) {
        switch (mode) {
            case 0: {
                // Position is zero-based, so the first row shows "1".
                String listValue = Integer.toString(position+1);
                label.setText(listValue);
                EditText intervalBox = (EditText) view;
                // An empty box is given "0", which parses to 0 and so plays no animation.
                if (intervalBox.getText().length() == 0) {
                    intervalBox.setText("0");
                    intervalBox.invalidate();
                }
                // Text that is not a number also leaves the count at 0, so nothing plays.
                int alarmRepeatCount = 0;
                try {
                    alarmRepeatCount = Integer.parseInt(intervalBox.getText().toString());
                } catch(NumberFormatException ignored) {}
                if (alarmRepeatCount > 0) {
                    // The running animation is stopped first, so a new tap replaces it rather than
                    // adding a second.
                    if (category.activeAnimation != null) {
                        category.activeAnimation.stop(true);
                    }
                    YoYo.YoYoString t = General.playAnimation(
                            label,
                            position,
                            alarmRepeatCount
                    );
                    category.activeAnimation = t;
                }
                break;
            }
            case 1: {
                MainCategory activity = category;
                // Any exception is swallowed. selectedTimeZone is assigned before the lookup, so a
                // throwing lookup leaves it changed while the label and dialog stay as they were.
                try {
                    InputMethodManager imm =
                            (InputMethodManager) activity.getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                            );
                    // Dismiss keyboard.
                    imm.hideSoftInputFromWindow(
                            ((ListView) view).getApplicationWindowToken(),
                            0
                    );
                    // The row's tvCity tag carries the time-zone name; a missing tag throws and
                    // lands in the catch below.
                    TextView tv = (TextView) view1.findViewById(R.id.tvCity);
                    activity.selectedTimeZone = tv.getTag().toString();
                    SearchEventData info = General.findTimeZoneByName(
                            activity.selectedTimeZone
                    );
                    // An entry with offset X and display name Y shows as "(X) Y".
                    String fmt =
                            "(" + info.offset + ") " +
                                    info.displayName;
                    label.setText(fmt);
                    activity.searchDialog.dismiss();
                } catch (Exception ignored) {}
                break;
            }
        }
    }
    }
