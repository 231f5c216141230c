// The app's own day-cell click listener, kept under the obfuscated name and package its callers
// use: a tap on an enabled day of the month grid opens that day's dialog in the calendar activity.
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.calendar.ui.CalendarFragment;
import datetime.CalendarDate;
import util.CalendarUtils;

/** Opens the day dialog for the tapped cell of a month grid. */
public final class d0_2 implements AdapterView.OnItemClickListener {
    final int kind;
    final CalendarFragment fragment;

    public d0_2(int kind, CalendarFragment fragment) {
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
