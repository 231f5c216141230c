/*
 * Refilters the event list as the search text changes or is submitted. Both callbacks pass the
 * given text, rangeView.N() and rangeView.q() each plus offset, and all four toggle states to
 * activity.filterEvents. They store the result in activity.disabledDates and install a fresh
 * SearchEventAdapter on the recycler view. The two callbacks differ only in the wrapper object
 * they hand to the adapter.
 */
package app.calendar.ui;

import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.WrapperHolder;
import app.wrapper.ObjectWrapper;

import com.lanbenia.calendar.col.g01.CalendarActivity;

import me.bendik.simplerangeview.SimpleRangeView;

import net.colindodd.toggleimagebutton.ToggleImageButton;

public final class SearchTextListener implements SearchView.OnQueryTextListener {

    /**
     * Added to both rangeView values before filtering; for example, offset 1 turns 0 into 1.
     */
    public final int               offset;
    public final CalendarActivity  activity;
    public final SimpleRangeView   rangeView;
    public final ToggleImageButton toggleOne;
    public final ToggleImageButton toggleTwo;
    public final ToggleImageButton toggleThree;
    public final ToggleImageButton toggleFour;
    public final RecyclerView      recyclerView;

    public SearchTextListener(CalendarActivity activity, int offset, SimpleRangeView rangeView,
                              ToggleImageButton toggleOne, ToggleImageButton toggleTwo,
                              ToggleImageButton toggleThree, ToggleImageButton toggleFour,
                              RecyclerView recyclerView) {
        this.activity     = activity;
        this.offset       = offset;
        this.rangeView    = rangeView;
        this.toggleOne    = toggleOne;
        this.toggleTwo    = toggleTwo;
        this.toggleThree  = toggleThree;
        this.toggleFour   = toggleFour;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Uses the query argument rather than reading the SearchView, so the filter sees exactly
        // the submitted text.
        activity.disabledDates = activity.filterEvents(activity.selectedDates,
            rangeView.N()+offset, rangeView.q()+offset, query,
            toggleOne.isChecked(), toggleTwo.isChecked(), toggleThree.isChecked(), toggleFour.isChecked());
        activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new WrapperHolder(16, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(activity.eventAdapter);
        activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
        recyclerView.invalidate();
        // Returning false lets the SearchView also perform its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every keystroke, so each character typed rebuilds the adapter and rebinds the
        // list.
        activity.disabledDates = activity.filterEvents(activity.selectedDates,
            rangeView.N()+offset, rangeView.q()+offset, newText,
            toggleOne.isChecked(), toggleTwo.isChecked(), toggleThree.isChecked(), toggleFour.isChecked());
        activity.eventAdapter = new SearchEventAdapter(activity, activity.disabledDates, true, new ObjectWrapper(17, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(activity.eventAdapter);
        activity.eventListBinder.bind(recyclerView, activity.eventAdapter, activity.disabledDates);
        recyclerView.invalidate();
        // False leaves the change to the SearchView's default handling as well.
        return false;
    }
}
