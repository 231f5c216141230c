/*
 * Click handler whose onClick does nothing; attaching it still makes a view clickable.
 */
package app.calendar.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }

}
