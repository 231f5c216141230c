// Stand-in for an obfuscated Material Components interface (Slider.OnChangeListener).
package com.google.android.material.slider;

/** Told the slider and its new value whenever the value changes. */
public interface a_2 {
    void a(Object slider, float value);
}
