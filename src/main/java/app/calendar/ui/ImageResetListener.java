/*
 * Resets an icon selection on click: shows the add drawable, hides the clear button and empties
 * CalendarActivity.selectedIcon.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.R;

public final class ImageResetListener implements View.OnClickListener {
    public final ImageView iconView;
    public final ImageView clearView;
    public final CalendarActivity activity;
    /**
     * Kept from construction, but all branches of onClick perform the same steps.
     */
    public final int mode;

    public ImageResetListener(CalendarActivity activity, ImageView iconView, ImageView clearView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.iconView = iconView;
        this.clearView = clearView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0, 1 and default are identical, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                this.iconView.setImageResource(R.drawable.add);
                // Asks for a redraw so the new drawable appears at once.
                this.iconView.invalidate();
                // GONE also frees the clear button's layout space.
                this.clearView.setVisibility(View.GONE);
                this.activity.selectedIcon = "";
                break;
            case 1:
                this.iconView.setImageResource(R.drawable.add);
                this.iconView.invalidate();
                this.clearView.setVisibility(View.GONE);
                this.activity.selectedIcon = "";
                break;
            default:
                this.iconView.setImageResource(R.drawable.add);
                this.iconView.invalidate();
                this.clearView.setVisibility(View.GONE);
                this.activity.selectedIcon = "";
                break;
        }
    }
}
