/*
 * Carries out the delete choices of a row's popup menu using the row data held by an
 * EntryActionListener (adapter, position, text, prefKey), then refreshes the list, badge and
 * widgets whatever happened.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

public final class EventMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final EntryActionListener item;

    public EventMenuItemListener(EntryActionListener item) {
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EntryActionListener holder = this.item;
        SearchEventAdapter adapter = holder.adapter;
        try {
            int itemId = menuItem.getItemId();
            int position = holder.position;
            String parent = holder.text;
            if (itemId == R.id.delete) {
                Context applicationContext = adapter.context;
                // Deletes only this event, so only its row at position is removed.
                General.deleteEvent(parent, "");
                adapter.items.remove(position);
            } else if (itemId == R.id.delete_series) {
                Context applicationContext = adapter.context;
                String child = holder.prefKey;
                General.deleteEvent(parent, child);
                if (child.isEmpty()) {
                    adapter.items.remove(position);
                } else {
                    // Walks backwards so removing an item never shifts an index not yet checked;
                    // every item whose seriesKey equals child, ignoring case, is removed.
                    for (int i = adapter.items.size() - 1; i >= 0; i--) {
                        if (((EventFields) adapter.items.get(i)).seriesKey.compareToIgnoreCase(child) == 0) {
                            adapter.items.remove(i);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        adapter.notifyDataSetChanged();
        General.updateBadge(adapter.context);
        General.updateAllWidgets(adapter.context);
        // Returns true for every menu item, including ones neither branch handles, and also after
        // a caught exception.
        return true;
    }
}
