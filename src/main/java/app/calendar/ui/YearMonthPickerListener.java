/*
 * updateCalendarState turns four flags into a short code string passed to showMonthEvents, and
 * onPicked opens the edit dialog for a picked entry and date. showYearMonthPicker builds an
 * AlertDialog with a month and a year NumberPicker and keeps the picker state on a
 * MonthPickerDialogListener: calendar, selected month and year, year picker and label. That same
 * object answers the OK and Cancel buttons. Tapping the month title or the year label swaps which
 * picker is in front, and each picker's changes go to a PickerValueListener that updates its
 * label.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.wrapper.ObjectWrapper;
import appset.CombinedHelper;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.NumberPickerWithColor;
import com.lanbenia.calendar.col.g01.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The month calendar's calls into CalendarActivity: show entries by filter flags, open a picked
 * entry, and the year and month picker.
 */
public final class YearMonthPickerListener implements PickerCallback {

    public final CalendarActivity activity;

    public YearMonthPickerListener(CalendarActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 按标志拼出刷新代码并通知日历刷新
     */
    public void updateCalendarState(boolean monthEvent, boolean yearEvent,
                                    boolean permanent, boolean newEvent) {
        // Flags map to letters in fixed order, e.g. monthEvent and permanent give "SEB" when
        // newEvent is false and "EB" when it is true; all false gives an empty string.
        String bg;
        if (newEvent) {
            bg = (monthEvent ? "E" : "") + (yearEvent ? "T" : "") + (permanent ? "B" : "");
        } else {
            bg = (monthEvent ? "SE" : "") + (yearEvent ? "T" : "") + (permanent ? "B" : "");
        }
        CalendarActivity.showMonthEvents(activity, bg, newEvent);
    }

    @Override
    public void onPicked(CombinedHelper helper) {
        switch (mode) {
            case 0:
                try {
                    // The helper's secondary must be a Date and its primary an EventFields; any
                    // exception, including a failed cast, is swallowed and nothing opens.
                    activity.showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception ignored) {}
                break;
            default:
                try {
                    activity.showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception ignored) {}
                break;
        }
    }

    public void showYearMonthPicker(int month, int year) {
        Calendar date = Calendar.getInstance(General.timeZone);
        // month is 1-based while Calendar months are 0-based, so month 3 sets Calendar.MONTH to 2,
        // on day 1.
        date.set(year, month - 1, 1);

        ObjectWrapper holder = new ObjectWrapper(19, this);
        MonthPickerDialogListener ypd = new MonthPickerDialogListener();
        // appContext is static, so every MonthPickerDialogListener shares the activity of the
        // picker opened most recently.
        MonthPickerDialogListener.appContext = activity;
        ypd.holder = holder;
        ypd.calendar = date;
        // The builder's P parameters are filled directly below instead of through builder setters.
        ypd.dialog = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        LayoutInflater inflater = (LayoutInflater) MonthPickerDialogListener.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflater.inflate(R.layout.yearmonthdialog_title, null, false);
        View contentView = inflater.inflate(R.layout.yearmonthdialog_view, null, false);

        TextView titleMonth = titleView.findViewById(R.id.month_name);
        ypd.yearLabel = titleView.findViewById(R.id.year_name);

        NumberPickerWithColor monthPicker = contentView.findViewById(R.id.month_picker);
        ypd.picker = contentView.findViewById(R.id.year_picker);

        androidx.appcompat.app.AlertController.AlertParams p = ypd.dialog.P;
        p.mCustomTitleView = titleView;
        p.mView = contentView;

        // 1970 to 2100 is 131 values, and the displayed-values array must hold exactly max minus
        // min plus one entries, which the loop produces.
        ypd.picker.setMinValue(1970);
        ypd.picker.setMaxValue(2100);
        ArrayList<String> years = new ArrayList<>();
        for (int y = 1970; y <= 2100; y++) {
            years.add(android.support.v4.media.session.DateTextHelper.numberText(y));
        }
        ypd.picker.setDisplayedValues(years.toArray(new String[0]));

        // Values 0 to 11 match Calendar.MONTH indices, so the picker can be set straight from
        // selectedMonth.
        monthPicker.setMinValue(0);
        MonthPickerDialogListener.getMonthAbbreviations();
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MonthPickerDialogListener.getMonthAbbreviations());

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
        // opening the keyboard.
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ypd.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        NumberPicker yearSpinner = ypd.picker;
        TextView yearLabel = ypd.yearLabel;

        Calendar cal = ypd.calendar;
        // selectedMonth takes the month index and feeds monthPicker. selectedYear takes the year
        // and feeds the year label and spinner.
        ypd.selectedMonth = cal.get(Calendar.MONTH);
        ypd.selectedYear = cal.get(Calendar.YEAR);
        Locale locale = General.getLocale();
        General.loadLocaleFormats(MonthPickerDialogListener.appContext);
        // "MMM" gives the locale's abbreviated month name, upper-cased for the title, e.g. "Mar"
        // becomes "MAR" in English.
        DateFormat dateFmt = new SimpleDateFormat("MMM", locale);
        dateFmt.setTimeZone(General.timeZone);
        dateFmt.setTimeZone(General.timeZone);
        String dateStr = dateFmt.format(cal.getTime());
        titleMonth.setText(dateStr.toUpperCase(General.getLocale()));
        yearLabel.setText(android.support.v4.media.session.DateTextHelper.numberText(ypd.selectedYear));

        monthPicker.setValue(ypd.selectedMonth);
        yearSpinner.setValue(ypd.selectedYear);

        // The two toggle listeners get the same pickers and labels in swapped roles, with mode 0
        // for the month title and 1 for the year label.
        titleMonth.setOnClickListener(
            new VisibilityToggleClickListener(monthPicker, ypd.picker, yearLabel, titleMonth, 0));
        yearLabel.setOnClickListener(
            new VisibilityToggleClickListener(ypd.picker, monthPicker, titleMonth, yearLabel, 1));

        // Each value listener gets ypd and the label it should update, with mode 0 for months and
        // 1 for years.
        monthPicker.setOnValueChangedListener(
            new PickerValueListener(ypd, titleMonth, 0));
        ypd.picker.setOnValueChangedListener(
            new PickerValueListener(ypd, yearLabel, 1));

        String okText = MonthPickerDialogListener.appContext.getResources().getString(R.string.ok);
        androidx.appcompat.app.AlertController.AlertParams okParams = ypd.dialog.P;
        okParams.mPositiveButtonText = okText;
        // The same ypd object is the listener for both the OK and the Cancel button.
        okParams.mPositiveButtonListener = ypd;
        String cancelText = MonthPickerDialogListener.appContext.getResources().getString(R.string.cancel);
        androidx.appcompat.app.AlertController.AlertParams cancelParams = ypd.dialog.P;
        cancelParams.mNegativeButtonText = cancelText;
        cancelParams.mNegativeButtonListener = ypd;
        // create() builds the dialog from the P fields set above, so all of them must be filled
        // before this line.
        ypd.dialog.create().show();
    }

    public final int mode;
}
