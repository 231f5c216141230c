/*
 * Records on the shared MainCategory which colour setting a button edits, then opens the colour
 * picker for it. Each click writes four pending fields (view id, view, preference key, current
 * colour) onto the category before it calls MainCategory.showColorPicker. Because of this, those
 * fields always describe the most recently clicked button. The index picks one of seven named
 * settings. Any other index, including negatives and values above 6, falls through to the
 * add-event button setting.
 */
package app.calendar.ui;

import android.view.View;

import com.lanbenia.calendar.col.g01.ExpButton;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

// Opens the color picker for the color setting selected by index.
public final class CategoryColorClickListener implements View.OnClickListener {

    public final MainCategory category;
    public final ExpButton button;
    /**
     * Selects the setting in onClick: values 0 to 6 each map to their own key, and every other
     * value maps to the default branch.
     */
    public final int index;

    public CategoryColorClickListener(MainCategory category, ExpButton button, int index) {
        this.index = index;
        this.category = category;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Every branch runs the same five steps and differs only in the preference key string and
        // the category field that supplies the current colour.
        switch (index) {

            case 0:
                // The pending fields are assigned before the picker call, so they already hold
                // this button's values when showColorPicker runs.
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainCalBackColor";
                // The category's stored value for this setting becomes pendingColor and is passed
                // as the picker's colour argument, with R.string.fill_color as the text resource.
                category.pendingColor = category.calButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 1:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainMenuBackColor";
                category.pendingColor = category.menuButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 2:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainFilterBackColor";
                category.pendingColor = category.filterButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 3:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainSettingBackColor";
                category.pendingColor = category.settingsButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 4:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainThemeBackColor";
                category.pendingColor = category.themeButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 5:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainShareBackColor";
                category.pendingColor = category.shareButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            case 6:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnMainRateBackColor";
                category.pendingColor = category.rateButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;

            // Reached for any index outside 0 to 6, for example 7 or -1, and targets the add-event
            // button colour.
            default:
                category.pendingViewId = button.getId();
                category.pendingView = button;
                category.pendingKey = "btnCalAddEventBackColor";
                category.pendingColor = category.addEventButtonKey;
                MainCategory.showColorPicker(category, category.pendingViewId, category.pendingColor, R.string.fill_color);
                break;
        }
    }
}
