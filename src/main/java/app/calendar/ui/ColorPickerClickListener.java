package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

// General-purpose color-picker-opener for one of the MainCategory's color swatches.
public final class ColorPickerClickListener implements View.OnClickListener {

    /**
     * Picks the swatch: 0 search text, 1 share text, 2 drawer handle text, 3 past-date background,
     * 4 calendar line, 5 main line. Any other value picks sync.
     */
    public final int mode;
    public final MainCategory category;
    public final ImageView view;

    public ColorPickerClickListener(MainCategory category, ImageView view, int mode) {
        this.mode = mode;
        this.category = category;
        this.view = view;
    }

    /**
     * The view clicked is not used. The swatch given at construction is the one recorded and
     * recolored.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // Every case records the same four fields before opening the picker: view id,
                // view, preference key and starting color. The cases differ only in the key, the
                // color field and the title.
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivSearchTextColor";
                category.currentColor = category.searchTextColor;
                // The picker opens on the current color. Modes 0 to 3 use the fill-color title, 4
                // and 5 the line-color title, and the default the text-color title.
                MainCategory.showColorPicker(category, category.colorViewId, category.searchTextColor, R.string.fill_color);
            }
            case 1 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivShareTextColor";
                category.currentColor = category.shareTextColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.shareTextColor, R.string.fill_color);
            }
            case 2 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivDrawerHandleTextColor";
                category.currentColor = category.drawerHandleTextColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.drawerHandleTextColor, R.string.fill_color);
            }
            case 3 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivPastDateBackColor";
                category.currentColor = category.pastDateBackColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.pastDateBackColor, R.string.fill_color);
            }
            case 4 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivCalLineColor";
                category.currentColor = category.calLineColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.calLineColor, R.string.line_color);
            }
            case 5 -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivMainLineColor";
                category.currentColor = category.mainLineColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.mainLineColor, R.string.line_color);
            }
            default -> {
                int id = this.view.getId();
                MainCategory category = this.category;
                category.colorViewId = id;
                category.colorView = this.view;
                category.colorKey = "ivSync";
                category.currentColor = category.syncColor;
                MainCategory.showColorPicker(category, category.colorViewId, category.syncColor, R.string.text_color);
            }
        }
    }
}
