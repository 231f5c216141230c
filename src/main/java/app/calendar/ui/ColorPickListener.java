/*
 * Click handler on a category row that opens a colour picker for that category. Before opening it,
 * it stores in the adapter's data, which must be a MainCategory, the row's count view and its id,
 * the preference key, the starting colour and the row index.
 */
package app.calendar.ui;

import android.view.View;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

public final class ColorPickListener implements View.OnClickListener {
    public final CalendarListAdapter adapter;
    public final CategoryViewHolder holder;
    public final EventRecord colorItem;
    /**
     * The row position, saved as selectedCategoryIndex.
     */
    public final int colorIndex;

    public ColorPickListener(CalendarListAdapter adapter, CategoryViewHolder holder, EventRecord colorItem, int i) {
        this.adapter = adapter;
        this.holder = holder;
        this.colorItem = colorItem;
        this.colorIndex = i;
    }

    @Override
    public final void onClick(View v) {
        CalendarListAdapter adapter = this.adapter;
        CategoryViewHolder categoryViewHolder = this.holder;
        ((MainCategory) adapter.data).selectedViewId = categoryViewHolder.countView.getId();
        ((MainCategory) adapter.data).pendingView = categoryViewHolder.countView;
        EventRecord item = this.colorItem;
        StringBuilder sb = new StringBuilder();
        // The key is the prefix plus the item title, e.g. title "Work" gives
        // "CATEGORY_BACKCOLOR_Work".
        sb.append("CATEGORY_BACKCOLOR_");
        sb.append(item.title);
        ((MainCategory) adapter.data).pendingKey = sb.toString();
        // The row's colour is the picker's starting colour.
        String color = (((MainCategory) adapter.data).selectedColor = item.color);
        ((MainCategory) adapter.data).selectedCategoryIndex = this.colorIndex;
        // The pending fields are all written before this call, which itself receives only the view
        // id, the starting colour and the fill_color string resource.
        MainCategory.showColorPicker((MainCategory) adapter.data, ((MainCategory) adapter.data).selectedViewId, color, R.string.fill_color);
    }
}
