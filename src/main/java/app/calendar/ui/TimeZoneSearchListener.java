/*
 * Filters a list view by search text: every change or submit builds a new CalendarListAdapter from
 * the same items and query and installs it on the list view. Returning false from both callbacks
 * lets the SearchView also run its default action.
 */
package app.calendar.ui;

import android.widget.ListView;
import android.widget.SearchView;

import com.lanbenia.calendar.col.g01.MainCategory;

import java.util.ArrayList;

public final class TimeZoneSearchListener implements SearchView.OnQueryTextListener {
    public final MainCategory activity;
    public final ArrayList items;
    public final ListView listView;

    public TimeZoneSearchListener(MainCategory activity, ArrayList items, ListView listView) {
        this.activity = activity;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        CalendarListAdapter adapter = new CalendarListAdapter(activity, query, items);
        listView.setAdapter(adapter);
        listView.invalidate();
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        CalendarListAdapter adapter = new CalendarListAdapter(activity, query, items);
        listView.setAdapter(adapter);
        listView.invalidate();
        return false;
    }
}
