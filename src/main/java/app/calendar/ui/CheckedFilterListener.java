/*
 * Reruns the event filter whenever a toggle's checked state changes, then rebuilds the result
 * list. The handler takes rangeView.N() and rangeView.q(), each plus offset, along with the search
 * query, the three held toggles' states and the new isChecked value. It passes all of these to
 * activity.filterEvents. The result replaces activity.disabledDates, and a new SearchEventAdapter
 * over it becomes activity.eventAdapter, the recycler view's adapter. Those two activity fields
 * are shared state that every change overwrites.
 */
package app.calendar.ui;

import android.widget.CompoundButton;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.WrapperHolder;
import app.wrapper.ObjectWrapper;

import com.lanbenia.calendar.col.g01.CalendarActivity;

import me.bendik.simplerangeview.SimpleRangeView;

import net.colindodd.toggleimagebutton.ToggleImageButton;

public final class CheckedFilterListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Added to both rangeView.N() and rangeView.q() before filtering, so with offset 1 a value of
     * 0 is passed as 1.
     */
    public final int                offset;
    public final CalendarActivity   activity;
    public final SimpleRangeView    rangeView;
    public final SearchView         searchView;
    /**
     * toggleOne, toggleTwo and toggleThree fill the three boolean slots that isChecked does not
     * take, always keeping that relative order.
     */
    public final ToggleImageButton  toggleOne;
    public final ToggleImageButton  toggleTwo;
    public final ToggleImageButton  toggleThree;
    public final RecyclerView       recyclerView;

    // controls which toggle slot the checked value maps to
    public final int                filterMode;

    public CheckedFilterListener(CalendarActivity activity, int offset, SimpleRangeView rangeView,
                                 SearchView searchView, ToggleImageButton toggleOne,
                                 ToggleImageButton toggleTwo, ToggleImageButton toggleThree,
                                 RecyclerView recyclerView, int filterMode) {
        this.filterMode   = filterMode;
        this.activity     = activity;
        this.offset       = offset;
        this.rangeView    = rangeView;
        this.searchView   = searchView;
        this.toggleOne    = toggleOne;
        this.toggleTwo    = toggleTwo;
        this.toggleThree  = toggleThree;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // filterMode maps which of the four toggle slots receives isChecked;
        // the other three are always read from their current isChecked() state
        switch (filterMode) {
            // Mode 0 puts isChecked in the third boolean slot: (toggleOne, toggleTwo, isChecked,
            // toggleThree).
            case 0:
                // The query is read from the SearchView each time, so the filter combines the
                // current search text with the new toggle state.
                activity.disabledDates = activity.filterEvents(activity.selectedDates, rangeView.N()+offset, rangeView.q()+offset, searchView.getQuery().toString(), toggleOne.isChecked(), toggleTwo.isChecked(), isChecked, toggleThree.isChecked());
                activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new WrapperHolder(15, this));
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(activity.eventAdapter);
                // The binder receives the same adapter and list that were just stored on the
                // activity, keeping the three in step.
                activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
                recyclerView.invalidate();
                break;
            // Mode 1 puts isChecked in the fourth slot: (toggleOne, toggleTwo, toggleThree,
            // isChecked).
            case 1:
                activity.disabledDates = activity.filterEvents(activity.selectedDates, rangeView.N()+offset, rangeView.q()+offset, searchView.getQuery().toString(), toggleOne.isChecked(), toggleTwo.isChecked(), toggleThree.isChecked(), isChecked);
                activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new ObjectWrapper(16, this));
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(activity.eventAdapter);
                activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
                recyclerView.invalidate();
                break;
            // Mode 2 puts isChecked in the second slot; for example, with the toggles true, false,
            // true and isChecked false, the call gets (true, false, false, true).
            case 2:
                activity.disabledDates = activity.filterEvents(activity.selectedDates, rangeView.N()+offset, rangeView.q()+offset, searchView.getQuery().toString(), toggleOne.isChecked(), isChecked, toggleTwo.isChecked(), toggleThree.isChecked());
                activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new ObjectWrapper(22, this));
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(activity.eventAdapter);
                activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
                recyclerView.invalidate();
                break;
            // Mode 3 and any unlisted value, such as 4 or -1, put isChecked in the first slot,
            // followed by toggleOne, toggleTwo and toggleThree.
            case 3:
            default:
                activity.disabledDates = activity.filterEvents(activity.selectedDates, rangeView.N()+offset, rangeView.q()+offset, searchView.getQuery().toString(), isChecked, toggleOne.isChecked(), toggleTwo.isChecked(), toggleThree.isChecked());
                activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new WrapperHolder(19, this));
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(activity.eventAdapter);
                activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
                recyclerView.invalidate();
                break;
        }
    }
}
