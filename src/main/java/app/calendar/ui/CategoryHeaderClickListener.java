/*
 * Routes a click on a MainCategory text view by the mode fixed at construction. Each color mode
 * writes four shared MainCategory fields (pendingId, pendingView, pendingKey and pendingColor) and
 * only then calls showColorPicker, so those fields hold the clicked view's state while the picker
 * is open. The time mode reads a four-digit tag and opens a 24-hour TimePickerDialog whose result
 * goes to a TimePickerListener built with this listener and mode 2. Failures in the time zone
 * search and the time picker are caught and dropped without any message.
 */
package app.calendar.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Click handler on a MainCategory text view. Modes 0 to 4 open the color picker for one field,
 * mode 5 opens a time picker from the view's tag, and any other mode is passed to
 * the time zone search.
 */
public final class CategoryHeaderClickListener implements View.OnClickListener {
    /**
     * Screen that owns the pending fields and supplies the Context for the time picker dialog.
     */
    public final MainCategory mainCategory;
    /**
     * View whose id and tag are read and which is recorded as the pending view.
     */
    public final TextView textView;
    /**
     * Chosen once per listener; selects the branch in onClick.
     */
    public final int mode;

    /**
     * The same click target can be given several listeners that differ only in mode.
     */
    public CategoryHeaderClickListener(MainCategory mainCategory, TextView textView, int i) {
        this.mode = i;
        this.mainCategory = mainCategory;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TextView textView = this.textView;
                MainCategory mainCategory = this.mainCategory;
                // pendingId must be set first because showColorPicker receives it as its second
                // argument.
                mainCategory.pendingId = textView.getId();
                mainCategory.pendingView = textView;
                mainCategory.pendingKey = "tvHeader";
                String str = mainCategory.headerTextKey;
                mainCategory.pendingColor = str;
                MainCategory.showColorPicker(mainCategory, mainCategory.pendingId, str, R.string.text_color);
                return;
            case 1:
                TextView textView2 = this.textView;
                MainCategory mainCategory2 = this.mainCategory;
                mainCategory2.pendingId = textView2.getId();
                mainCategory2.pendingView = textView2;
                mainCategory2.pendingKey = "tvContent";
                String str2 = mainCategory2.contentTextKey;
                mainCategory2.pendingColor = str2;
                MainCategory.showColorPicker(mainCategory2, mainCategory2.pendingId, str2, R.string.text_color);
                return;
            case 2:
                TextView textView3 = this.textView;
                MainCategory mainCategory3 = this.mainCategory;
                mainCategory3.pendingId = textView3.getId();
                mainCategory3.pendingView = textView3;
                mainCategory3.pendingKey = "tvMonthYearTitle";
                String str3 = mainCategory3.monthYearTextKey;
                mainCategory3.pendingColor = str3;
                MainCategory.showColorPicker(mainCategory3, mainCategory3.pendingId, str3, R.string.text_color);
                return;
            case 3:
                TextView textView4 = this.textView;
                MainCategory mainCategory4 = this.mainCategory;
                mainCategory4.pendingId = textView4.getId();
                mainCategory4.pendingView = textView4;
                mainCategory4.pendingKey = "tvToday";
                String str4 = mainCategory4.todayTextKey;
                mainCategory4.pendingColor = str4;
                // The picker for this field is titled with fill_color; the other four color modes
                // use text_color.
                MainCategory.showColorPicker(mainCategory4, mainCategory4.pendingId, str4, R.string.fill_color);
                return;
            case 4:
                TextView textView5 = this.textView;
                MainCategory mainCategory5 = this.mainCategory;
                mainCategory5.pendingId = textView5.getId();
                mainCategory5.pendingView = textView5;
                mainCategory5.pendingKey = "tvWeekDay";
                String str5 = mainCategory5.weekdayColorKey;
                mainCategory5.pendingColor = str5;
                MainCategory.showColorPicker(mainCategory5, mainCategory5.pendingId, str5, R.string.text_color);
                return;
            case 5:
                // Leaves the switch and continues to the time picker code below it.
                break;
            default:
                MainCategory mainCategory6 = this.mainCategory;
                TextView textView6 = this.textView;
                try {
                    // An exception from the search is swallowed, so the click then does nothing
                    // visible.
                    MainCategory.showTimeZoneSearch(mainCategory6, textView6);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
        // The tag holds the time as "HHmm"
        try {
            // A null or non-String tag throws here; the outer catch swallows it and no dialog
            // opens.
            String string = ((String) this.textView.getTag()).trim();
            int hour = 0;
            try {
                // A tag shorter than 2 characters throws StringIndexOutOfBoundsException, which
                // this inner catch does not handle, so the outer catch ends the click. Example:
                // "0930" gives hour 9 and minute 30; "ab30" gives hour 0 and minute 30.
                hour = Integer.parseInt(string.substring(0, 2));
            } catch (NumberFormatException e2) {
            }
            int minute = 0;
            try {
                // Needs at least 4 characters; a 3-character tag such as "093" fails here and no
                // dialog opens.
                minute = Integer.parseInt(string.substring(2, 4));
            } catch (NumberFormatException e3) {
            }
            // The last argument true makes the picker use 24-hour mode, matching the HHmm tag.
            TimePickerDialog alert = new TimePickerDialog(
                this.mainCategory,
                new TimePickerListener(this, 2),
                hour, minute, true);
            // Back presses and touches outside do not close the dialog; only its own buttons do.
            alert.setCancelable(false);
            alert.show();
        } catch (Exception e4) {
        }
    }
}
