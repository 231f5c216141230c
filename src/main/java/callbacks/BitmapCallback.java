package callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.ExpButton;
import com.lanbenia.calendar.col.g01.R;

import app.calendar.ui.CalendarRingView;

/**
 * Two callbacks chosen by kind. Kind 15 is the month drawer's close listener (owner is the
 * CalendarActivity, view the handle image); kind 16 receives the blurred snapshot for an
 * ExpButton (owner is the button, view its root view).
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

    /**
     * Kind 16: the blurred snapshot is laid over the root view as the button's iconView (removed
     * again when the button collapses), and the ring is attached on top of it.
     */
    public void onBitmapReady(Bitmap bitmap) {
        ExpButton button = (ExpButton) owner;
        ViewGroup root = (ViewGroup) view;
        ImageView blurView = new ImageView(button.getContext());
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurView.setImageBitmap(bitmap);
        button.iconView = blurView;
        root.addView(blurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(button.ringView);
        button.attached = true;
        button.ringView.touchState = 0;
        CalendarRingView.layoutItems(button.ringView);
        button.ringView.selectedIndex = 0;
    }
}
