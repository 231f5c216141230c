/*
 * On each text change and on submit, a new CalendarListAdapter is built from the full icon list
 * and the query. Its data becomes the activity's iconNames, and the grid is switched to that
 * adapter. Keeping iconNames in step with the adapter lets IconPickListener turn a grid position
 * into the right icon name.
 */
package app.calendar.ui;

import android.widget.GridView;
import android.widget.SearchView;

import com.lanbenia.calendar.col.g01.CalendarActivity;

/**
 * Narrows the icon grid to the icons the query matches.
 * Every mode does the same thing, in both callbacks.
 */
public final class IconSearchListener implements SearchView.OnQueryTextListener {
    /**
     * Stored and switched on, but every branch runs the same code.
     */
    public final int mode;
    public final CalendarActivity activity;
    public final GridView gridView;
    public IconSearchListener(CalendarActivity activity, GridView gridView, int mode) {
        this.mode=mode;
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        switch(mode){
            case 0:{
                // Always filters the activity's full iconList, not the previous result, so
                // deleting characters widens the match again.
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                // The cast throws ClassCastException if the adapter's data is not a String array.
                // iconNames must be replaced before the grid shows the new adapter, or picks would
                // read stale names.
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                // Returning false leaves the SearchView to run its default submit action.
                return false;
            }
            case 1:{
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                return false;
            }
            default:{
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                return false;
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch(mode){
            case 0:{
                // A new adapter is made on every keystroke; nothing is reused between queries.
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                // Returning false tells the SearchView the change was not fully handled, so it may
                // still show suggestions.
                return false;
            }
            case 1:{
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                return false;
            }
            default:{
                CalendarListAdapter gridAdapter = new CalendarListAdapter(activity, activity.iconList, newText);
                activity.iconNames = (String[]) gridAdapter.data;
                gridView.setAdapter(gridAdapter);
                gridView.invalidate();
                return false;
            }
        }
    }
}
