/*
 * Click listener that switches which of four layouts is visible. The first layout is always
 * hidden; mode 0 shows the third and any other mode shows the second, and the remaining layouts
 * are set INVISIBLE, so they keep their layout space.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;

public final class TabSwitchListener implements View.OnClickListener {
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final RelativeLayout fourthLayout;
    public final int mode;

    public TabSwitchListener(RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, RelativeLayout fourthLayout, int mode) {
        this.mode = mode;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Hidden before the switch, in every mode.
        this.firstLayout.setVisibility(View.INVISIBLE);
        switch (this.mode) {
            case 0:
                this.secondLayout.setVisibility(View.INVISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.fourthLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.INVISIBLE);
                this.fourthLayout.setVisibility(View.INVISIBLE);
                break;
            // Same as case 1, so any mode other than 0 shows the second layout.
            default:
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.INVISIBLE);
                this.fourthLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
