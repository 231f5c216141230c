/*
 * Commits the date chosen in a DatePickerView to the activity's start or end date and returns to
 * the second panel. Which bound changes depends on activity.selectedPosition, which
 * DateRangeClickListener sets to the id of the tapped date view; a match with startView's id means
 * the start date. After the choice is stored, the other bound is pulled along so the start never
 * lies after the end, and both views show their dates as underlined long text. The mode only
 * decides whether the copy, paste and share buttons are hidden as well.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;

import java.util.Calendar;
import java.util.Locale;

public final class DatePickedListener implements View.OnClickListener {
    /**
     * 0 also hides the activity's copy, paste and share buttons; any other value leaves them as
     * they are.
     */
    public final int mode;
    public final CalendarActivity activity;
    public final TextView startView;
    public final DatePickerView datePicker;
    public final TextView endView;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final RelativeLayout fourthPanel;

    public DatePickedListener(CalendarActivity activity, TextView startView, DatePickerView datePicker, TextView endView, RelativeLayout firstPanel, RelativeLayout secondPanel, RelativeLayout thirdPanel, RelativeLayout fourthPanel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.startView = startView;
        this.datePicker = datePicker;
        this.endView = endView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                Locale locale = General.getLocale();
                android.support.v4.media.session.DateTextHelper.mediumDateFormat(this.activity, locale);
                Calendar calendar = Calendar.getInstance(General.timeZone);
                // Any id other than startView's counts as the end date, so selectedPosition must
                // hold one of the two view ids.
                if (this.activity.selectedPosition == this.startView.getId()) {
                    this.activity.startDate = this.datePicker.getSelectedDate();
                    calendar.setTime(this.activity.startDate);
                    this.startView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.startDate, General.getLocale())));
                    // A start after the end moves the end up to it: with the end on the 5th and a
                    // new start on the 9th, both become the 9th. Both fields then point to the
                    // same Date object, and equal dates pass through unchanged because after is
                    // strict.
                    if (this.activity.startDate.after(this.activity.endDate)) {
                        this.activity.endDate = this.activity.startDate;
                        calendar.setTime(this.activity.endDate);
                        this.endView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.endDate, General.getLocale())));
                    }
                } else {
                    this.activity.endDate = this.datePicker.getSelectedDate();
                    calendar.setTime(this.activity.endDate);
                    this.endView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.endDate, General.getLocale())));
                    // In the mirror case an end before the start drags the start back: a start on
                    // the 10th and a new end on the 4th leave both on the 4th.
                    if (this.activity.startDate.after(this.activity.endDate)) {
                        this.activity.startDate = this.activity.endDate;
                        calendar.setTime(this.activity.startDate);
                        this.startView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.startDate, General.getLocale())));
                    }
                }
                // Only the second panel stays visible; the others become INVISIBLE and so keep
                // their layout space.
                this.firstPanel.setVisibility(View.INVISIBLE);
                this.secondPanel.setVisibility(View.VISIBLE);
                this.thirdPanel.setVisibility(View.INVISIBLE);
                this.fourthPanel.setVisibility(View.INVISIBLE);
                // GONE rather than INVISIBLE, so these buttons give up their space in the layout.
                this.activity.copyButton.setVisibility(View.GONE);
                this.activity.pasteButton.setVisibility(View.GONE);
                this.activity.shareButton.setVisibility(View.GONE);
                break;
            }
            // Same date handling as mode 0, but the activity's buttons are not touched.
            default: {
                Locale locale = General.getLocale();
                android.support.v4.media.session.DateTextHelper.mediumDateFormat(this.activity, locale);
                Calendar calendar = Calendar.getInstance(General.timeZone);
                if (this.activity.selectedPosition == this.startView.getId()) {
                    this.activity.startDate = this.datePicker.getSelectedDate();
                    calendar.setTime(this.activity.startDate);
                    this.startView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.startDate, General.getLocale())));
                    if (this.activity.startDate.after(this.activity.endDate)) {
                        this.activity.endDate = this.activity.startDate;
                        calendar.setTime(this.activity.endDate);
                        this.endView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.endDate, General.getLocale())));
                    }
                } else {
                    this.activity.endDate = this.datePicker.getSelectedDate();
                    calendar.setTime(this.activity.endDate);
                    this.endView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.endDate, General.getLocale())));
                    if (this.activity.startDate.after(this.activity.endDate)) {
                        this.activity.startDate = this.activity.endDate;
                        calendar.setTime(this.activity.startDate);
                        this.startView.setText(General.underline(android.support.v4.media.session.DateTextHelper.longDate(this.activity, this.activity.startDate, General.getLocale())));
                    }
                }
                this.firstPanel.setVisibility(View.INVISIBLE);
                this.secondPanel.setVisibility(View.VISIBLE);
                this.thirdPanel.setVisibility(View.INVISIBLE);
                this.fourthPanel.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
