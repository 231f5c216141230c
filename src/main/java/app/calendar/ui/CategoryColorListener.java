/*
 * Opens MainCategory's colour picker for one of three layout colour settings, chosen by the mode.
 * Each mode writes the clicked layout, its view id, a preference key string and the colour
 * currently stored for that setting onto the MainCategory. It then opens the picker with the
 * fill-colour title, so the activity can apply the result to the right view and key.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Listener for selecting colors from calendar categories.
 */
public final class CategoryColorListener implements View.OnClickListener {

    /**
     * 0 and 1 select the first two settings. Any other value selects the month-year title setting
     * in the default branch.
     */
    public final int mode;

    /**
     * Receives the pending state and hosts the picker. The same object is shared by every listener
     * built on it.
     */
    public final MainCategory category;
    public final RelativeLayout layout;

    public CategoryColorListener(MainCategory category, RelativeLayout layout, int mode) {
        this.mode = mode;
        this.category = category;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                RelativeLayout mainTitleLayout = this.layout;
                // The view id doubles as the picker's selection id, which is passed straight to
                // showColorPicker.
                int selectedId = mainTitleLayout.getId();
                MainCategory activity = this.category;
                // selectedId, pendingView, pendingKey and pendingColor must be set before
                // showColorPicker. The picker opens on the stored colour.
                activity.selectedId = selectedId;
                activity.pendingView = mainTitleLayout;
                activity.pendingKey = "relMainStatusBarBackColor";
                activity.pendingColor = activity.mainStatusKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
            case 1: {
                // Mode 1 repeats mode 0's steps with the key "relCalStatusBarBackColor" and the
                // stored calStatusBarKey colour.
                RelativeLayout mainTextLayout = this.layout;
                int selectedId = mainTextLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = mainTextLayout;
                activity.pendingKey = "relCalStatusBarBackColor";
                activity.pendingColor = activity.calStatusBarKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
            default: {
                // Any mode other than 0 and 1 lands here and targets "relMonthYearTitle" with the
                // stored monthYearBackKey colour.
                RelativeLayout calTextLayout = this.layout;
                int selectedId = calTextLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = calTextLayout;
                activity.pendingKey = "relMonthYearTitle";
                activity.pendingColor = activity.monthYearBackKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
        }
    }
}
