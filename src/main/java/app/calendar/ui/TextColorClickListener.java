/*
 * Records on the category which view, preference key and current colour are being edited, then
 * opens the colour picker with them. Mode 0 uses key "tcClock" with the clock colour key, and any
 * other mode uses "tcAmPm" with the AM/PM colour key. Both branches point at the same TextClock.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextClock;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Opens the text colour picker for the clock (mode 0) or for its AM/PM text.
 */
public final class TextColorClickListener implements View.OnClickListener {
    public final MainCategory category;
    public final TextClock clock;
    public final int mode;

    public TextColorClickListener(MainCategory category, TextClock clock, int mode) {
        this.mode = mode;
        this.category = category;
        this.clock = clock;
    }

    @Override
    public final void onClick(View v) {
        MainCategory cat = category;
        if (mode == 0) {
            View clock = this.clock;
            int id = clock.getId();
            // showColorPicker receives pendingId and pendingColor read back from these fields, so
            // they must be set first; every click overwrites them.
            cat.pendingId = id;
            cat.pendingView = clock;
            cat.pendingKey = "tcClock";
            cat.pendingColor = cat.clockColorKey;
            MainCategory.showColorPicker(cat, cat.pendingId, cat.pendingColor, R.string.text_color);
        } else {
            View clock = this.clock;
            int id = clock.getId();
            cat.pendingId = id;
            cat.pendingView = clock;
            cat.pendingKey = "tcAmPm";
            cat.pendingColor = cat.ampmColorKey;
            MainCategory.showColorPicker(cat, cat.pendingId, cat.pendingColor, R.string.text_color);
        }
    }
}
