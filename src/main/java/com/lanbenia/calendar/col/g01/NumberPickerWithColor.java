package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * Number picker of the year/month dialog: its value text takes the app's primary text colour and
 * the selection lines the dialog's divider colour (drawable yearmonthdialog_divider_color).
 */
public final class NumberPickerWithColor extends NumberPicker {

    public NumberPickerWithColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // NumberPicker keeps its selection divider in a private field with no setter.
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(this, context.getDrawable(R.drawable.yearmonthdialog_divider_color));
        } catch (Exception e) {
        }
        setTextColor(context.getColor(R.color.textColorPrimary));
    }
}
