/*
 * On each click of the view it listens to, shows panel when checkBox is checked and sets it to
 * GONE otherwise. mode is stored, but every mode does the same.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

public final class CheckBoxVisibilityListener implements View.OnClickListener{
    public final int mode;
    public final CheckBox checkBox;
    public final RelativeLayout panel;

    public CheckBoxVisibilityListener(
            CheckBox checkBox, RelativeLayout panel, int index
    ) {
        mode = index;
        this.checkBox = checkBox;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // GONE, unlike INVISIBLE, leaves the panel taking no layout space while hidden.
        switch (mode) {
            case 0: {
                boolean checked = checkBox.isChecked();
                if (checked) {
                    this.panel.setVisibility(View.VISIBLE);
                } else {
                    this.panel.setVisibility(View.GONE);
                }
            } break;
            default: {
                boolean checked = checkBox.isChecked();
                if (checked) {
                    this.panel.setVisibility(View.VISIBLE);
                } else {
                    this.panel.setVisibility(View.GONE);
                }
            } break;
        }
    }
}
