/*
 * Drives a month pager: on each page selection updateWeeks shifts currentDate and refills the
 * recycled adapters around the new page, then onPageSelected hands the date to the fragment and
 * copies the shown adapter's dates into its firstPageDays. currentDate and adapters must be set
 * before the first selection. Page 1000 is the starting page, and selecting the current page only
 * refreshes the three adapters around currentDate without moving it.
 */
package app.calendar.ui;

import util.CalendarUtils;
import datetime.CalendarDate;
import datetime.DateBuilder;
import pager.PageChangeListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps four recycled month-grid adapters in step with the pager. Any page change moves currentDate
 * by exactly one step, however far the new page is from currentPage.
 */
public final class MonthPageListener implements PageChangeListener {
    public final CalendarFragment pagerHost;
    public CalendarDate currentDate;
    public int currentPage;

    /**
     * Four MonthGridAdapter instances; page i always uses index i % 4.
     */
    public ArrayList adapters;

    public MonthPageListener(CalendarFragment fragment) {
        pagerHost = fragment;
        // Starting page index; a first selection of this page fills the adapters without moving
        // currentDate.
        currentPage = 1000;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // updateWeeks runs first so applyDate receives the already shifted currentDate.
        updateWeeks(i);

        CalendarDate currentDate = this.currentDate;
        CalendarFragment fragment = this.pagerHost;
        fragment.applyDate(currentDate);

        MonthGridAdapter adapter = (MonthGridAdapter) adapters.get(i % 4);
        fragment.firstPageDays.clear();
        fragment.firstPageDays.addAll(adapter.dates);
    }

    @Override
    public final void onPageScrolled(float f, int i) {
    }

    public final void updateWeeks(int i) {
        Date now = new Date();
        CalendarDate today = CalendarUtils.fromDate(now);

        CalendarFragment fragment = pagerHost;
        int day = today.day;
        // The today label shows the current day of month, refreshed on every selection.
        fragment.todayText.setText(String.valueOf(day));

        // four adapters are recycled: the shown page and its neighbours on each side
        MonthGridAdapter adapter = (MonthGridAdapter) adapters.get(i % 4);
        // (i + 3) % 4 is the index before i % 4 without a negative remainder; for page 1001 the
        // before, shown and after adapters are 0, 1 and 2.
        MonthGridAdapter adapter1 = (MonthGridAdapter) adapters.get((i + 3) % 4);
        MonthGridAdapter adapter2 = (MonthGridAdapter) adapters.get((i + 1) % 4);

        // Same page: all three adapters are rebuilt from currentDate, the date built with the
        // false flag going to the adapter before and the one built with true to the adapter after.
        if (i == currentPage) {
            adapter.setYearMonth(this.currentDate);
            adapter.notifyDataSetChanged();

            DateBuilder builder = new DateBuilder(this.currentDate);
            CalendarDate previous = builder.build(false, 0, 1, 0, 0, 0, 0, 0);
            adapter1.setYearMonth(previous);
            adapter1.notifyDataSetChanged();

            DateBuilder builder2 = new DateBuilder(this.currentDate);
            CalendarDate next = builder2.build(true, 0, 1, 0, 0, 0, 0, 0);
            adapter2.setYearMonth(next);
            adapter2.notifyDataSetChanged();

        } else if (i > currentPage) {
            // Moving forward, the shown adapter was already filled as the after-neighbour, so only
            // the next one is refilled; from page 1000 to 1001, adapter 1 keeps its dates and
            // adapter 2 is refilled.
            DateBuilder builder3 = new DateBuilder(this.currentDate);
            CalendarDate moved = builder3.build(true, 0, 1, 0, 0, 0, 0, 0);
            this.currentDate = moved;

            DateBuilder builder4 = new DateBuilder(moved);
            CalendarDate next = builder4.build(true, 0, 1, 0, 0, 0, 0, 0);
            adapter2.setYearMonth(next);
            adapter2.notifyDataSetChanged();

        } else {
            // Moving back mirrors this: only the adapter before the new page is refilled.
            DateBuilder builder6 = new DateBuilder(this.currentDate);
            CalendarDate moved = builder6.build(false, 0, 1, 0, 0, 0, 0, 0);
            this.currentDate = moved;

            DateBuilder builder7 = new DateBuilder(moved);
            CalendarDate previous = builder7.build(false, 0, 1, 0, 0, 0, 0, 0);
            adapter1.setYearMonth(previous);
            adapter1.notifyDataSetChanged();
        }

        // Recorded so the next selection is compared against this page.
        currentPage = i;
    }
}
