/*
 * Serves two roles. As a state table it keeps parallel arrays of state specs and StateDrawables
 * plus a default drawable, growing them as entries are added; initialize must run before addState,
 * because the no-argument constructor leaves the arrays null. As a SimpleRangeView listener it
 * refilters the activity's entries by year range, search text and four toggles and installs a new
 * SearchEventAdapter on resultList.
 */
package app.calendar.ui;

import android.util.StateSet;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.calendar.col.g01.CalendarActivity;

import me.bendik.simplerangeview.SimpleRangeView;

import net.colindodd.toggleimagebutton.ToggleImageButton;

import widgets.StateDrawable;

public final class StateSetStore implements SimpleRangeView.OnChangeRangeListener {
    /**
     * Set to the first entry added, or to any entry whose state spec is empty.
     */
    public Object defaultDrawable;
    /**
     * Number of used slots; the arrays may be longer.
     */
    public int count;
    /**
     * Holds an int[][] and drawables a StateDrawable[]; both are typed Object and cast on each
     * use.
     */
    public Object stateSpecs;
    public Object drawables;
    public Object firstExtra;
    public Object secondExtra;
    public Object thirdExtra;
    public Object fourthExtra;
    /**
     * The search dialog state that CalendarActionListener stores when it makes this the year
     * range's listener.
     */
    public CalendarActivity activity;
    /**
     * Offset added to the range positions; a range of 2 to 4 with startYear Y filters years Y+2
     * through Y+4.
     */
    public int startYear;
    public SearchView searchView;
    public ToggleImageButton eventToggle;
    public ToggleImageButton taskToggle;
    public ToggleImageButton birthdayToggle;
    public ToggleImageButton favoriteToggle;
    public RecyclerView resultList;

    /**
     * Adds a wildcard state as the first entry, which also makes it the default.
     */
    public StateSetStore(StateDrawable stateDrawable) {
        initialize();
        addState(StateSet.WILD_CARD, stateDrawable);
    }

    public StateSetStore() {
    }

    public void addState(int[] iArr, StateDrawable stateDrawable) {
        int i = this.count;
        // Only the first entry or an empty state spec replaces the default drawable.
        if (i == 0 || iArr.length == 0) {
            this.defaultDrawable = stateDrawable;
        }
        // Grow both arrays by 10 slots when full
        if (i >= ((int[][]) this.stateSpecs).length) {
            // Both arrays grow together by 10; with count 10 they become 20 slots long and the
            // first 10 are copied.
            int i2 = i + 10;
            int[][] iArr2 = new int[i2][];
            System.arraycopy((int[][]) this.stateSpecs, 0, iArr2, 0, i);
            this.stateSpecs = iArr2;
            StateDrawable[] stateDrawableArr = new StateDrawable[i2];
            System.arraycopy((StateDrawable[]) this.drawables, 0, stateDrawableArr, 0, i);
            this.drawables = stateDrawableArr;
        }
        ((int[][]) this.stateSpecs)[i] = iArr;
        ((StateDrawable[]) this.drawables)[i] = stateDrawable;
        this.count = i + 1;
    }

    public void initialize() {
        // Starts with room for 10 entries and a fresh default drawable.
        this.defaultDrawable = new StateDrawable();
        this.stateSpecs = new int[10][];
        this.drawables = new StateDrawable[10];
    }

    /**
     * A moved year range filters the fetched entries again with the search text and the four
     * toggles, and shows the result in a new list.
     */
    @Override
    public void onRangeChanged(SimpleRangeView rangeView, int start, int end) {
        // Results are stored in activity.disabledDates, which the new adapter and the binder then
        // read.
        activity.disabledDates = CalendarActivity.filterEvents(activity.selectedDates, startYear + start, startYear + end,
                searchView.getQuery().toString(), eventToggle.isChecked(), taskToggle.isChecked(),
                birthdayToggle.isChecked(), favoriteToggle.isChecked());
        // true puts the adapter in search-results mode, with date headers and share buttons.
        activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new YearMonthPickerListener(activity, 2));
        resultList.setLayoutManager(new LinearLayoutManager(1));
        resultList.setAdapter(activity.eventAdapter);
        // Called after setAdapter, so the binder sees the list's new adapter.
        activity.eventListBinder.bind(resultList, activity.eventAdapter, activity.disabledDates);
        resultList.invalidate();
    }
}
