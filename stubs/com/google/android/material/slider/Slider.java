// Stand-in for com.google.android.material.slider.Slider (Material Components), built on
// android.widget.SeekBar: the value is the progress between android:min and android:max; b0 adds a
// change listener (OnChangeListener), c0 reads the value, d0/setSelectedValue set it.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;

/** A value slider whose listeners hear every change of its value. */
public class Slider extends SeekBar {
    /** Told the slider and its new value whenever the value changes. */
    public interface OnChangeListener {
        void onValueChange(Object slider, float value);
    }

    final ArrayList<OnChangeListener> listeners = new ArrayList<>();

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (OnChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onValueChange(Slider.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** addOnChangeListener. */
    public void b0(OnChangeListener listener) {
        listeners.add(listener);
    }

    /** getValue. */
    public float c0() {
        return getProgress();
    }

    /** setValue. */
    public void d0(float value) {
        setProgress((int) value);
    }

    public void setSelectedValue(int value) {
        d0(value);
    }
}
