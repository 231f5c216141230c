/*
 * Looks up the views of one day cell once, when the holder is made, and sizes the day number from
 * the owning adapter's dayNumberTextSize.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.MoonDayView;
import com.lanbenia.calendar.col.g01.R;

import datetime.CalendarDate;

public final class CellViewHolder {
    public final RelativeLayout cellLayout;
    public final TextView dayText, indicatorText, moreText;
    public final MoonDayView moonView;
    public final ImageView favoriteIcon;
    public final LinearLayout eventLayout;
    /** The date the cell shows; null until it is first bound. */
    public CalendarDate date;

    public CellViewHolder(MonthGridAdapter owner, View cellView) {
        // findViewById returns null for an id missing from the cell layout; tvDay at least must
        // exist, since its size is set below.
        cellLayout = cellView.findViewById(R.id.custom_cell);
        dayText = cellView.findViewById(R.id.tvDay);
        indicatorText = cellView.findViewById(R.id.tvIndicator);
        moreText = cellView.findViewById(R.id.tvShowMore);
        moonView = cellView.findViewById(R.id.moonDayView);
        favoriteIcon = cellView.findViewById(R.id.ivFavorite);
        eventLayout = cellView.findViewById(R.id.llEvent);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so owner.dayNumberTextSize is taken as a size in dp.
        dayText.setTextSize(1, owner.dayNumberTextSize);
    }
}
