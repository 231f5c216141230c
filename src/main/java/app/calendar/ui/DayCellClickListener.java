package app.calendar.ui;

import android.view.View;
import android.widget.AdapterView;

import datetime.CalendarDate;
import util.CalendarUtils;

/** A tap on an enabled day of a month grid opens that day's dialog in the calendar activity. */
public final class DayCellClickListener implements AdapterView.OnItemClickListener {
    final int kind;
    final CalendarFragment fragment;

    public DayCellClickListener(int kind, CalendarFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarDate date = fragment.firstPageDays.get(position);
        if (fragment.hostActivity == null) {
            return;
        }
        // Days before the minimum, after the maximum or listed as disabled take no tap, unless
        // clicks on disabled dates are enabled.
        if (!fragment.enableClickOnDisabledDates) {
            if (fragment.minDateTime != null && date.compareTo(fragment.minDateTime) < 0) {
                return;
            }
            if (fragment.maxDateTime != null && date.compareTo(fragment.maxDateTime) > 0) {
                return;
            }
            if (fragment.disabledDates.indexOf(date) != -1) {
                return;
            }
        }
        fragment.hostActivity.activity.showEventListDialog(CalendarUtils.toDate(date), false);
    }
}
