/*
 * On each touch, pins a spinner's layout to its current size and horizontal place by giving it
 * fresh LinearLayout params. All five branches run the same steps, so mode doesn't change the
 * result.
 */
package app.calendar.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;

public final class SpinnerTouchListener implements View.OnTouchListener {

    public final int mode;

    public final MaterialSpinner spinner;

    public SpinnerTouchListener(MaterialSpinner spinner, int mode) {
        this.mode = mode;
        this.spinner = spinner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: {
                MaterialSpinner spinner = this.spinner;
                // The new params replace the old ones. Width is the spinner's current pixel width,
                // height is wrap_content (-2), and only leftMargin is set, so other margins and
                // any weight reset to 0.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spinner.getWidth(), -2);
                // getLeft is measured from the parent's left edge, so the margin keeps the spinner
                // at the offset it had before.
                layoutParams.leftMargin = spinner.getLeft();
                spinner.setLayoutParams(layoutParams);
                // Returning false leaves the event unconsumed, so the spinner's own touch handling
                // still runs.
                return false;
            }
            case 1: {
                MaterialSpinner spinner = this.spinner;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spinner.getWidth(), -2);
                layoutParams.leftMargin = spinner.getLeft();
                spinner.setLayoutParams(layoutParams);
                return false;
            }
            case 2: {
                MaterialSpinner spinner = this.spinner;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spinner.getWidth(), -2);
                layoutParams.leftMargin = spinner.getLeft();
                spinner.setLayoutParams(layoutParams);
                return false;
            }
            case 3: {
                MaterialSpinner spinner = this.spinner;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spinner.getWidth(), -2);
                layoutParams.leftMargin = spinner.getLeft();
                spinner.setLayoutParams(layoutParams);
                return false;
            }
            default:
                MaterialSpinner spinner = this.spinner;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spinner.getWidth(), -2);
                layoutParams.leftMargin = spinner.getLeft();
                spinner.setLayoutParams(layoutParams);
                return false;
        }
    }
}
