/*
 * When a dialog appears, stops any running today-cell animation. If the repeat count is positive,
 * it starts a new one on todayColorText with the stored effect.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;

public final class PreviewShowListener implements DialogInterface.OnShowListener {

    public final MainCategory category;

    public PreviewShowListener(MainCategory category) {
        this.category = category;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        if (category.activeAnimation != null) {
            category.activeAnimation.stop(true);
        }

        // With a repeat of 0 or less, activeAnimation still refers to the animation just stopped.
        if (category.todayAnimationRepeat > 0) {
            category.activeAnimation = General.playAnimation(
                    category.todayColorText,
                    category.todayAnimationEffect,
                    category.todayAnimationRepeat);
        }

    }
}
