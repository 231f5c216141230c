/*
 * Holds one category row's icon and three text views; ColorPickListener reads countView.
 */
package app.calendar.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
}
