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
        // Mode 0 stores newVal as selectedYear and labels it with getMonthAbbreviations()[newVal],
        // so newVal must be a valid index into that array. Other modes set selectedMonth.
        switch (mode) {
            case 0: {
                owner.selectedYear = newVal;
                String[] values = MonthPickerDialogListener.getMonthAbbreviations();
                String year = values[newVal];
                label.setText(year);
            } break;
            default: {
                owner.selectedMonth = newVal;
                String month = android.support.v4.media.session
                        .DateTextHelper.numberText(newVal);
                label.setText(month);
            } break;
        }
    }
}
