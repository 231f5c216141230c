/*
 * Switches between two pickers like tabs: a click shows picker, hides otherPicker, dims
 * primaryLabel to 0.39 alpha and sets secondaryLabel to full opacity. mode is stored, but both
 * cases act alike.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.NumberPickerWithColor;

public final class VisibilityToggleClickListener implements View.OnClickListener {
    public final int mode;

    public final NumberPickerWithColor picker, otherPicker;
    public final TextView primaryLabel, secondaryLabel;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // If picker is already visible the click does nothing, so repeated taps on the
                // same tab leave the state as it is.
                if (picker.getVisibility() == View.GONE) {
                    picker.setVisibility(View.VISIBLE);
                    otherPicker.setVisibility(View.GONE);
                    primaryLabel.setAlpha(0.39f);
                    secondaryLabel.setAlpha(1.0f);
                }
            } break;
            default: {
                if (picker.getVisibility() == View.GONE) {
                    picker.setVisibility(View.VISIBLE);
                    otherPicker.setVisibility(View.GONE);
                    primaryLabel.setAlpha(0.39f);
                    secondaryLabel.setAlpha(1.0f);
                }
            } break;
        }
    }

    public VisibilityToggleClickListener(
            NumberPickerWithColor picker,
            NumberPickerWithColor other,
            TextView primaryTab,
            TextView secondaryTab, int index
    ) {
        mode = index;
        this.picker = picker;
        otherPicker = other;
        primaryLabel = primaryTab;
        secondaryLabel = secondaryTab;
    }
}
