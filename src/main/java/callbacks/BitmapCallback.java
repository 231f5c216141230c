package callbacks;

import android.view.View;
import android.widget.ImageView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.R;

/**
 * The month drawer's close listener (kind 15; owner is the CalendarActivity, view the handle
 * image). Kind 16, made only on ExpButton's blur path, gets nothing: that blur is never switched on.
 */
public final class BitmapCallback {
    public final int kind;
    public final Object owner;
    public final View view;

    public BitmapCallback(Object owner, int kind, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Kind 15: the drawer has closed. The handle points up again and the toolbar shows its
     * actions instead of the filter toggles.
     */
    public void onDrawerClosed() {
        CalendarActivity activity = (CalendarActivity) owner;
        ((ImageView) view).setImageResource(R.drawable.arrow_up);
        activity.calendarFragment.setToolbarVisible(true);
    }
}
