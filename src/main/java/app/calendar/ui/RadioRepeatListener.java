/*
 * Reacts to a change in a radio group by recomputing marked dates in a DatePickerView. It hides
 * the keyboard, sets CalendarActivity.mainPadding from one particular radio button, passes that
 * value to markEventDates, then rebuilds the picker's selection around the stored Calendar's date.
 */
package app.calendar.ui;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;

import java.util.Calendar;

import dayview.DayViewAdapter;

public final class RadioRepeatListener implements RadioGroup.OnCheckedChangeListener {
    public final CalendarActivity activity;
    public final EditText editText;
    public final RadioButton radioButton;
    public final DatePickerView datePickerView;
    public final Calendar calendar;

    public RadioRepeatListener(CalendarActivity activity, EditText editText, RadioButton radioButton, DatePickerView datePickerView, Calendar calendar) {
        this.activity = activity;
        this.editText = editText;
        this.radioButton = radioButton;
        this.datePickerView = datePickerView;
        this.calendar = calendar;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditText editText = this.editText;
        CalendarActivity calendarActivity = this.activity;
        General.hideKeyboard(calendarActivity, editText);
        // Checks only this stored button and ignores the checked id i, so any change in the group
        // recomputes from that button's state.
        if (this.radioButton.isChecked()) {
            calendarActivity.mainPadding = 2;
        } else {
            calendarActivity.mainPadding = 3;
        }
        DatePickerView datePickerView = this.datePickerView;
        Calendar calendar = this.calendar;
        // Must follow the mainPadding assignment, since it reads the value just set.
        CalendarActivity.markEventDates(datePickerView, calendar.getTime(), calendarActivity.mainPadding);
        // A new adapter, then clearing and reselecting, redraws the marks and keeps the calendar's
        // date selected.
        datePickerView.setDayViewAdapter(new DayViewAdapter());
        datePickerView.clearSelection();
        datePickerView.selectDate(calendar.getTime());
    }
}
