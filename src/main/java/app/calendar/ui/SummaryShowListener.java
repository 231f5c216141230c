package app.calendar.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;

public final class SummaryShowListener
        implements DialogInterface.OnShowListener {
    public final MainCategory category;
    public final TextView summaryView;
    public SummaryShowListener(
            MainCategory category, TextView summaryView
    ) {
        this.category = category;
        this.summaryView = summaryView;
    }

    /**
     * When the dialog appears, plays todayAnimationEffect on summaryView if todayAnimationRepeat
     * is positive. A running animation of the category is stopped first, so only one runs at a
     * time.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        MainCategory category = this.category;
        if (category.todayAnimationRepeat > 0) {
            if (category.activeAnimation != null) {
                category.activeAnimation.stop(true);
            }
            category.activeAnimation =
                    General.playAnimation(summaryView,
                            category.todayAnimationEffect,
                            category.todayAnimationRepeat);
        }
    }
}
