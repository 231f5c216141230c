/*
 * Keeps owner's chosen month or year in step with a NumberPicker and mirrors each new value as
 * text in label; one class serves both pickers, told apart by mode.
 */
package app.calendar.ui;

import android.widget.NumberPicker;
import android.widget.TextView;

public final class PickerValueListener
        implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final MonthPickerDialogListener owner;
    public final TextView label;

    public PickerValueListener(
            MonthPickerDialogListener owner, TextView label, int mode
    ) {
        this.mode = mode;
        this.owner = owner;
        this.label = label;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Mode 0 stores newVal as selectedMonth and labels it with getMonthAbbreviations()[newVal],
        // so newVal must be a valid index into that array. Other modes set selectedYear.
        switch (mode) {
            case 0: {
                owner.selectedMonth = newVal;
                String[] values = MonthPickerDialogListener.getMonthAbbreviations();
                String month = values[newVal];
                label.setText(month);
            } break;
            default: {
                // newVal is stored unchanged as the year, and numberText of it becomes the label.
                owner.selectedYear = newVal;
                String year = android.support.v4.media.session
                        .DateTextHelper.numberText(newVal);
                label.setText(year);
            } break;
        }
    }
}
