/*
 * Picker listener that sets three views' visibility from the picked state. State 0 shows only
 * primaryView. State 1 shows secondaryView and inputView. Any other state, negative included,
 * hides all three. The values 0 and 8 are View.VISIBLE and View.GONE, so hidden views also give up
 * their layout space. Both kind branches are identical.
 */
package app.calendar.ui;

import android.widget.EditText;
import android.widget.TextView;

import picker.OnItemPickedListener;

public final class VisibilityToggler implements OnItemPickedListener {
    /**
     * Chooses a switch branch, but both branches behave the same for every state.
     */
    public final int kind;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final EditText inputView;

    public VisibilityToggler(TextView primaryView, TextView secondaryView, EditText inputView, int i) {
        this.kind = i;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.inputView = inputView;
    }

    @Override
    public final void onItemSelected(int state) {
        switch (this.kind) {
            case 0:
                if (state == 0) {
                    // State 0: only primaryView is visible.
                    this.primaryView.setVisibility(0);
                    this.secondaryView.setVisibility(8);
                    this.inputView.setVisibility(8);
                    return;
                } else if (state == 1) {
                    this.primaryView.setVisibility(8);
                    this.secondaryView.setVisibility(0);
                    this.inputView.setVisibility(0);
                    return;
                } else {
                    // E.g. state 2 or -1 reaches here and leaves all three views gone.
                    this.primaryView.setVisibility(8);
                    this.secondaryView.setVisibility(8);
                    this.inputView.setVisibility(8);
                    return;
                }
            default:
                if (state == 0) {
                    this.primaryView.setVisibility(0);
                    this.secondaryView.setVisibility(8);
                    this.inputView.setVisibility(8);
                    return;
                } else if (state == 1) {
                    this.primaryView.setVisibility(8);
                    this.secondaryView.setVisibility(0);
                    this.inputView.setVisibility(0);
                    return;
                } else {
                    this.primaryView.setVisibility(8);
                    this.secondaryView.setVisibility(8);
                    this.inputView.setVisibility(8);
                    return;
                }
        }
    }
}
