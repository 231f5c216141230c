/*
 * Handles two kinds of click for a SearchEventAdapter row, chosen by mode, and reads its untyped
 * fields differently per mode. Mode 0 confirms a move: if the picker's date falls on another day
 * than dateValue, the entries are saved under the new date and the row is dropped from the
 * adapter; the dialog closes either way. Any other mode opens the row's option popup from
 * popup_item_option, with the move item enabled only when the recurrence string is not S, and item
 * icons tinted to match their enabled state.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import app.wrapper.ObjectWrapper;
import m.i_2;
import m.q_2;
import m.r_2;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class EventActionClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchEventAdapter adapter;
    /**
     * Cast per mode: a DatePickerView in mode 0, a String recurrence code otherwise.
     */
    public final Object picker;
    /**
     * Mode 0 only: the row's current date, cast to Date.
     */
    public final Object dateValue;
    /**
     * Mode 0 treats this as the ArrayList<EventFields> to save under the newly picked date.
     */
    public final Serializable entries;
    public final int position;
    /**
     * Mode 0 only: cast to Dialog and dismissed after the move attempt.
     */
    public final Object dialog;

    public EventActionClickListener(SearchEventAdapter adapter, Object picker, Object dateValue, Serializable entries, int position, Object dialog, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.picker = picker;
        this.dateValue = dateValue;
        this.entries = entries;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // @formatter:off
        switch (mode) {
            case 0 -> {
                Date datum = ((DatePickerView) picker).getSelectedDate();
                DateFormat formatDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
                formatDate.setTimeZone(General.timeZone);

                String dateSt1 = formatDate.format((Date) dateValue);
                String dateSt2 = formatDate.format(datum);
                // Comparing yyyyMMdd strings in General.timeZone ignores the time of day: two
                // times on the same day there give equal strings and nothing is saved.
                if (dateSt1.compareTo(dateSt2) != 0) {
                    SearchEventAdapter adapter = this.adapter;
                    Context context = adapter.context;
                    boolean result = General.saveEvents(datum, (ArrayList<EventFields>) entries);
                    // Only a successful save removes the row at position and refreshes the list,
                    // badge and widgets; a failed save leaves the list unchanged, though the
                    // dialog is still dismissed.
                    if (result) {
                        int position = this.position;
                        adapter.items.remove(position);
                        adapter.notifyDataSetChanged();
                        General.updateBadge(adapter.context);
                        General.updateAllWidgets(adapter.context);
                    }
                }
                ((Dialog) dialog).dismiss();
            }
            default -> {
                SearchEventAdapter adapter = this.adapter;
                i_2 popupMenu = new i_2(adapter.context);
                MenuInflater menuInflater = new MenuInflater(adapter.context);
                menuInflater.inflate(R.menu.popup_item_option, popupMenu);
                r_2 menuPopupHelper = new r_2(adapter.context, popupMenu, v);
                menuPopupHelper.g = true;
                q_2 popup = menuPopupHelper.i;
                if (popup != null) {
                    popup.q(true);
                }
                String recurrence = (String) picker;
                // Case-insensitive, so both s and S disable move.
                if (recurrence.compareToIgnoreCase("S") == 0) {
                    popupMenu.findItem(R.id.move).setEnabled(false);
                } else {
                    popupMenu.findItem(R.id.move).setEnabled(true);
                }
                int mIconEnabledColor = adapter.context.getColor(R.color.image_view_enabled_tintColor);
                int mIconDisabledColor = adapter.context.getColor(R.color.image_view_disabled_tintColor);
                for (int i = 0; i < popupMenu.f.size(); i++) {
                    MenuItem menuItem = popupMenu.getItem(i);
                    Drawable mIcon = menuItem.getIcon();
                    if (mIcon != null) {
                        // mutate() gives this item its own drawable state, so the tint does not
                        // spread to other users of the same icon resource.
                        mIcon.mutate();
                        if (menuItem.isEnabled()) {
                            mIcon.setColorFilter(mIconEnabledColor, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            mIcon.setColorFilter(mIconDisabledColor, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
                popupMenu.e = new ObjectWrapper(24, this);
                if (!menuPopupHelper.b()) {
                    if (menuPopupHelper.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    menuPopupHelper.d(0, 0, false, false);
                }
            }
        }
        // @formatter:on
    }
}
