/*
 * Opens a color picker for one of seven swatches owned by a MainCategory. The mode fixed at
 * construction decides which key string, which stored color field of the category and which title
 * string are used. Before the picker is shown, the category is given the swatch's view id, the
 * view itself, the key string and the color it starts from; MainCategory.showColorPicker then
 * receives that category with the same id and color.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

// General-purpose color-picker-opener for one of the MainCategory's color swatches.
public final class ColorPickerClickListener implements View.OnClickListener {

    /**
     * 0 to 5 pick a fixed swatch; any other value, negative ones included, falls to the default
     * branch with the ivSync key and the text_color title.
     */
    public final int mode;
    public final MainCategory category;
    /**
     * The swatch the picker edits; its id and reference are handed to the category, so the view
     * argument of onClick is not used.
     */
    public final ImageView view;

    public ColorPickerClickListener(MainCategory category, ImageView view, int mode) {
        this.mode = mode;
        this.category = category;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Modes 0 to 3 all use the fill_color title; only the key string and source color
            // field differ.
            case 0 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                // pendingKey and currentColor are written before showColorPicker runs, so the
                // category already holds both when the picker opens.
                category.pendingKey = "ivSearchTextColor";
                category.currentColor = category.searchIconKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.searchIconKey, R.string.fill_color);
            }
            case 1 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivShareTextColor";
                category.currentColor = category.shareIconKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.shareIconKey, R.string.fill_color);
            }
            case 2 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivDrawerHandleTextColor";
                category.currentColor = category.drawerIconKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.drawerIconKey, R.string.fill_color);
            }
            case 3 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivPastDateBackColor";
                category.currentColor = category.pastDateBackKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.pastDateBackKey, R.string.fill_color);
            }
            // Modes 4 and 5 use the line_color title instead.
            case 4 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivCalLineColor";
                category.currentColor = category.calLineKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.calLineKey, R.string.line_color);
            }
            case 5 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivMainLineColor";
                category.currentColor = category.mainLineKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.mainLineKey, R.string.line_color);
            }
            default -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.pendingView = this.view;
                category.pendingKey = "ivSync";
                category.currentColor = category.syncColorKey;
                MainCategory.showColorPicker(category, category.colorViewId, category.syncColorKey, R.string.text_color);
            }
        }
    }
}
