/*
 * Handles two actions on a search result row. Mode 0 opens a delete popup anchored on the row's
 * delete image. Mode 1 turns the favourite marker on or off in the entry's flag string, rewrites
 * the entry's stored preference record with the new flags, and, if the write succeeded, updates
 * the row's item before notifying the adapter. The mode is set by which constructor is used.
 */
package app.calendar.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

public final class EntryActionListener implements View.OnClickListener {

    /**
     * 0 from the first constructor (delete popup), 1 from the second (favourite toggle). The
     * switch treats any non-zero value as 1.
     */
    public final int mode;

    public final SearchEventAdapter adapter;
    public final SearchEventViewHolder holder;
    public final String text;
    public final int position;
    public final String prefKey;

    public EntryActionListener(SearchEventAdapter adapter, SearchEventViewHolder holder, String recordKey, int position, String key) {
        this.mode = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.text = recordKey;
        this.position = position;
        this.prefKey = key;
    }

    /**
     * Argument order differs from the first constructor. Here the flag string comes second and the
     * position last.
     */
    public EntryActionListener(SearchEventAdapter adapter, String flags, SearchEventViewHolder holder, String key, int pos) {
        this.mode = 1;
        this.adapter = adapter;
        this.text = flags;
        this.holder = holder;
        this.prefKey =key;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                PopupMenu popupMenu = new PopupMenu(adapter.context, holder.deleteImage);
                popupMenu.getMenuInflater().inflate(R.menu.popup_delete_option, popupMenu.getMenu());
                // The popup's item listener receives this object, so it can reach the adapter,
                // holder, record key and position stored here.
                popupMenu.setOnMenuItemClickListener(new EventMenuItemListener(this));
                popupMenu.show();
                break;
            }

            default: {
                int targetIndex = this.position;
                SearchEventAdapter adapter = this.adapter;
                boolean isChecked = this.holder.favoriteButton.isChecked();
                String key = this.prefKey;
                String updated = this.text;
                // "F" marks the entry as a favorite
                if (isChecked) {
                    if (!updated.contains("F")) {
                        updated = updated.trim() + "F";
                    }
                } else if (updated.contains("F")) {
                    updated = updated.trim().replace("F", "");
                }
                boolean saved = false;
                try {
                    // Reads the stored record under prefKey. It is rewritten only when it is
                    // non-empty and splits on '|' into at least two fields.
                    String existingRecord = General.prefs.getString(key, "");
                    if (existingRecord.length() > 0) {
                        String[] fields = existingRecord.split("\\|");
                        if (fields.length > 1) {
                            EventFields event = General.parseEvent(key, fields);
                            SharedPreferences.Editor editor = General.prefs.edit();
                            // Rebuilds the record from the parsed fields, with only the flags
                            // replaced by the new value.
                            String serialized = General.buildRecordString(event.icon, event.description, event.note, event.label, event.unit, event.color, updated, event.reminder);
                            editor.putString(key, serialized);
                            // commit writes synchronously and returns its result. saved is set to
                            // true whether or not that result reports success.
                            editor.commit();
                            saved = true;
                        }
                    }
                } catch (Exception e) {
                    // the list item is only updated once the record has been saved
                }
                // The list item is changed only after the record was written, so the displayed
                // favourite state follows what was stored.
                if (saved) {
                    EventFields listEvent = (EventFields) adapter.items.get(targetIndex);
                    listEvent.flags = updated != null ? updated : "";
                }
                // Called whether or not the save happened.
                adapter.a_3.c(targetIndex, 1);
                break;
            }
        }
    }
}
