/*
 * Reacts to a Material slider's value changes: mode 0 stores the value on the category and
 * rebuilds the indicator row in the given LinearLayout, and any other mode formats the value into
 * the given TextView.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

/**
 * Mode 0 sets the most events shown per day; other modes relabel the number of days shown.
 */
public final class SliderChangeListener implements com.google.android.material.slider.Slider.OnChangeListener {
    public final MainCategory category;
    public final View view;
    public final int mode;

    public SliderChangeListener(MainCategory category, View view, int mode) {
        this.mode = mode;
        this.category = category;
        this.view = view;
    }

    @Override
    public final void onValueChange(Object slider, float value) {
        MainCategory a = category;
        View v = view;
        if (mode == 0) {
            // The float is truncated, e.g. 3.7 gives 3 events per day.
            int val = (int) value;
            a.maxEventPerDay = val;
            a.buildIndicatorViews((LinearLayout) v, val);
        } else {
            // The resource string needs an integer placeholder such as %d, because the value is
            // passed as a truncated int.
            String text = String.format(a.getResources().getString(R.string.show_next_number_of_days), (int) value);
            ((TextView) v).setText(text);
        }
    }
}
