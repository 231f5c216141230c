/*
 * Watches an EditText holding a number and animates output from its present number toward the
 * typed one through General.playAnimation. Any running animation on owner.activeAnimation is
 * stopped first. Text that is not a number resets the input to "0".
 */
package app.calendar.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;

public final class CounterTextWatcher implements TextWatcher {
    public final EditText input;
    public final TextView output;
    public final MainCategory owner;

    public CounterTextWatcher(
            EditText input, TextView output, MainCategory owner
    ) {
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText in = input;
        TextView out = output;
        int currentValue = 0, targetValue;
        try {
            // Prefixing "0" makes empty text parse as 0 and leaves numbers unchanged: "" gives 0,
            // and "12" gives "012", which is 12. Text like "1a" throws, and the input is reset to
            // "0".
            String val = "0" + in.getText().toString().trim();
            targetValue = Integer.parseInt(val);
        } catch (NumberFormatException e) {
            in.setText("0");
            targetValue = 0;
        }
        try {
            String val = "0" + out.getText().toString().trim();
            currentValue = Integer.parseInt(val);
        } catch (NumberFormatException ignored) { }
        // Zero starts nothing and leaves a running animation alone. Example: output "5" and input
        // "12" call playAnimation(out, 4, 12).
        if (targetValue > 0) {
            if (owner.activeAnimation != null) {
                owner.activeAnimation.stop(true);
            }
            owner.activeAnimation =
                    General.playAnimation(out, currentValue - 1, targetValue);
        }
    }
}
