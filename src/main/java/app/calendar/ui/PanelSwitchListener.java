/*
 * Switches which of four panels is shown when a view is clicked, and hides the activity's copy,
 * paste and share buttons. Mode 0 shows the third panel and every other mode shows the second. The
 * remaining panels become INVISIBLE and keep their space, while the buttons become GONE.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;

public final class PanelSwitchListener implements View.OnClickListener {
    /**
     * Only 0 is handled differently; 1 and any other value behave the same.
     */
    public final int mode;
    public final CalendarActivity activity;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final RelativeLayout fourthPanel;

    public PanelSwitchListener(CalendarActivity activity, RelativeLayout firstPanel, RelativeLayout secondPanel, RelativeLayout thirdPanel, RelativeLayout fourthPanel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Exactly one panel is left visible, so the order of panels in the constructor
                // decides which view appears.
                this.firstPanel.setVisibility(View.INVISIBLE);
                this.secondPanel.setVisibility(View.INVISIBLE);
                this.thirdPanel.setVisibility(View.VISIBLE);
                this.fourthPanel.setVisibility(View.INVISIBLE);
                // The buttons are hidden in every mode, and nothing here shows them again.
                this.activity.copyButton.setVisibility(View.GONE);
                this.activity.pasteButton.setVisibility(View.GONE);
                this.activity.shareButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                this.firstPanel.setVisibility(View.INVISIBLE);
                this.secondPanel.setVisibility(View.VISIBLE);
                this.thirdPanel.setVisibility(View.INVISIBLE);
                this.fourthPanel.setVisibility(View.INVISIBLE);
                this.activity.copyButton.setVisibility(View.GONE);
                this.activity.pasteButton.setVisibility(View.GONE);
                this.activity.shareButton.setVisibility(View.GONE);
                break;
            }
            // Identical to case 1, so unknown modes fall back to showing the second panel.
            default: {
                this.firstPanel.setVisibility(View.INVISIBLE);
                this.secondPanel.setVisibility(View.VISIBLE);
                this.thirdPanel.setVisibility(View.INVISIBLE);
                this.fourthPanel.setVisibility(View.INVISIBLE);
                this.activity.copyButton.setVisibility(View.GONE);
                this.activity.pasteButton.setVisibility(View.GONE);
                this.activity.shareButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
