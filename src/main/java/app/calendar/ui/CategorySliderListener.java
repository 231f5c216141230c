/*
 * Copies a Material slider's value into MainCategory.dayNumberTextSize on each change.
 */
package app.calendar.ui;

import com.lanbenia.calendar.col.g01.MainCategory;

public final class CategorySliderListener implements com.google.android.material.slider.Slider.OnChangeListener {
    public final MainCategory mainCategory;

    public CategorySliderListener(MainCategory mainCategory) {
        this.mainCategory = mainCategory;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Object obj, float f) {
        // The cast truncates toward zero, so 14.7 becomes 14.
        this.mainCategory.dayNumberTextSize = (int) f;
    }
}
