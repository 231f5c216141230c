/*
 * Builds and shows a long-press menu for a day cell in the calendar grid. It maps the cell to its
 * day and drops days the fragment marks as unselectable. It then inflates the copy and paste menu
 * and enables each entry from the clipboard and the day's stored events. Finally it tints the
 * icons to match their enabled state and hands the day to a DayMenuCallback, which acts on the
 * chosen entry.
 */
package app.calendar.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import util.CalendarUtils;
import menu.PopupMenuHelper;
import menu.PopupMenuModel;
import menu.PopupMenuPanel;
import datetime.CalendarDate;
import callbacks.DayMenuCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final CalendarFragment owner;

    public ItemLongClickListener(CalendarFragment calendarFragment) {
        this.owner = calendarFragment;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final CalendarFragment fragment = this.owner;

        // position indexes firstPageDays, so the grid must be backed by that list.
        final CalendarDate calendarDate = (CalendarDate) fragment.firstPageDays.get(position);
        // Without a host, the press is consumed but no menu is shown.
        if (fragment.hostActivity == null) {
            return true;
        }

        // Unless enableClickOnDisabledDates is set, days before minDateTime, after maxDateTime or
        // listed in disabledDates return false, which leaves the long press unconsumed; a null
        // bound or list skips its check.
        if (!fragment.enableClickOnDisabledDates) {
            final CalendarDate minDateTime = fragment.minDateTime;
            if (minDateTime != null && calendarDate.compareTo(minDateTime) < 0) {
                return false;
            }
            final CalendarDate maxDateTime = fragment.maxDateTime;
            if (maxDateTime != null && calendarDate.compareTo(maxDateTime) > 0) {
                return false;
            }
            final ArrayList disabledDates = fragment.disabledDates;
            if (disabledDates != null && disabledDates.indexOf(calendarDate) != -1) {
                return false;
            }
        }
        final Date date = CalendarUtils.toDate(calendarDate);
        final YearMonthPickerListener hostActivity = fragment.hostActivity;
        final CalendarActivity calendarActivity = hostActivity.activity;
        final PopupMenuModel menu = new PopupMenuModel(calendarActivity);
        new MenuInflater(calendarActivity).inflate(R.menu.popup_copy_paste, menu);
        final PopupMenuHelper popupHelper = new PopupMenuHelper(calendarActivity, menu, view);
        // Icons are forced on in the helper and, when it already exists, in its popup panel.
        popupHelper.forceShowIcon = true;
        final PopupMenuPanel popup = popupHelper.popup;
        if (popup != null) {
            popup.setForceShowIcon(true);
        }

        // Paste is offered only when the clipboard holds non-empty text.
        menu.findItem(R.id.paste).setEnabled(!calendarActivity.readClipboardText().isEmpty());

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        simpleDateFormat.setTimeZone(General.timeZone);
        final String format = simpleDateFormat.format(date);
        // Two lookups for the same yyyyMMdd key; only collectEvents is also given the activity's
        // filter text.
        final ArrayList collectEvents = General.collectEvents(calendarActivity, format, calendarActivity.filterText, "SETBG", "");
        final ArrayList eventsList = General.loadEvents(format, "SETBG", "");
        // Share needs an event from collectEvents, while copy, delete and move also need the
        // loadEvents list. An empty first list disables all four entries, whatever the second list
        // holds.
        if (collectEvents.isEmpty()) {
            menu.findItem(R.id.copy).setEnabled(false);
            menu.findItem(R.id.delete).setEnabled(false);
            menu.findItem(R.id.share).setEnabled(false);
            menu.findItem(R.id.move).setEnabled(false);
        } else {
            menu.findItem(R.id.share).setEnabled(true);
            if (eventsList.isEmpty()) {
                menu.findItem(R.id.copy).setEnabled(false);
                menu.findItem(R.id.delete).setEnabled(false);
                menu.findItem(R.id.move).setEnabled(false);
            } else {
                menu.findItem(R.id.copy).setEnabled(true);
                menu.findItem(R.id.delete).setEnabled(true);
                menu.findItem(R.id.move).setEnabled(true);
            }
        }
        final int color = calendarActivity.getColor(R.color.image_view_enabled_tintColor);
        final int color2 = calendarActivity.getColor(R.color.image_view_disabled_tintColor);
        for (int i3 = 0; i3 < menu.menuItems.size(); ++i3) {
            final MenuItem item = menu.getItem(i3);
            final Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate gives this item its own drawable state, so the tint doesn't change the
                // same icon drawn elsewhere.
                icon.mutate();
                if (item.isEnabled()) {
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    icon.setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        // The callback receives the loadEvents list and the same day key used for the lookups.
        menu.callback = new DayMenuCallback(hostActivity, date, eventsList, format);
        // If the helper can't show itself, it falls back to showing at offset 0,0, which needs an
        // anchor view; once the menu is shown, the press is consumed.
        if (!popupHelper.tryShow()) {
            if (popupHelper.anchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.showPopup(0, 0, false, false);
        }
        return true;
    }
}
