/*
 * Opens MainCategory's colour picker for one of four LinearLayout-based colour settings, chosen by
 * the mode. Each branch stores the clicked layout, its view id, the preference key name and the
 * currently stored colour on the shared MainCategory, so the picker result can be applied and
 * saved. It then shows the picker. The first three settings use the fill-colour title; the default
 * branch uses the text-colour title.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Listener for selecting background/text colors from calendar categories.
 */
public final class CategoryStyleListener implements View.OnClickListener {

    /**
     * 0 to 2 pick a background setting. Any other value falls to the day-of-week text colour
     * branch.
     */
    public final int mode;

    public final MainCategory category;
    public final LinearLayout layout;

    public CategoryStyleListener(MainCategory category, LinearLayout layout, int mode) {
        this.mode = mode;
        this.category = category;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                LinearLayout calendarLayout = this.layout;
                // The layout's view id is both the selection id given to the picker and what
                // identifies the clicked setting.
                int selectedId = calendarLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = calendarLayout;
                // The key string and the starting colour must stay paired. The picker opens on
                // pendingColor, and pendingKey names where the result belongs.
                activity.pendingKey = "llMainBackground";
                activity.pendingColor = activity.mainPageBackKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
            case 1: {
                // Mode 1 targets "llCellOtherMonthBackColor" and starts from the stored
                // otherMonthBackKey colour.
                LinearLayout cellLayout = this.layout;
                int selectedId = cellLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = cellLayout;
                activity.pendingKey = "llCellOtherMonthBackColor";
                activity.pendingColor = activity.otherMonthBackKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
            case 2: {
                // Mode 2 targets "llDOWTitleBackColor" and starts from the stored dowTitleBackKey
                // colour.
                LinearLayout dowBackLayout = this.layout;
                int selectedId = dowBackLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = dowBackLayout;
                activity.pendingKey = "llDOWTitleBackColor";
                activity.pendingColor = activity.dowTitleBackKey;
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.fill_color);
                break;
            }
            default: {
                // Every mode above 2, or below 0, ends up here.
                LinearLayout dowTextLayout = this.layout;
                int selectedId = dowTextLayout.getId();
                MainCategory activity = this.category;
                activity.selectedId = selectedId;
                activity.pendingView = dowTextLayout;
                activity.pendingKey = "llDOWTitleTextColor";
                activity.pendingColor = activity.dowTitleTextKey;
                // The only branch that titles the picker as a text colour rather than a fill
                // colour.
                MainCategory.showColorPicker(activity, activity.selectedId, activity.pendingColor, R.string.text_color);
                break;
            }
        }
    }
}
