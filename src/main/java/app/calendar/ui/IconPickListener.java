/*
 * Applies an icon picked from the dialog's icon grid. It loads the asset bitmap named at the
 * clicked position and shows it in the icon view, tagged with that position. It then shows the
 * reset icon, records the name as the activity's selectedIcon and swaps back from the grid panel
 * to the add panel.
 */
package app.calendar.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;

public final class IconPickListener implements AdapterView.OnItemClickListener {

    public final CalendarActivity activity;
    public final ImageView iconView;
    public final ImageView checkIcon;
    public final RelativeLayout panelA;
    public final RelativeLayout panelB;

    public IconPickListener(CalendarActivity activity, ImageView iconView,
                     ImageView checkIcon, RelativeLayout panelA, RelativeLayout panelB) {
        this.activity = activity;
        this.iconView = iconView;
        this.checkIcon = checkIcon;
        this.panelA = panelA;
        this.panelB = panelB;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.iconNames. IconSearchListener replaces that array whenever
        // the grid is filtered, so positions line up with the list currently shown.
        Bitmap iconBitmap = CalendarActivity.loadAssetBitmap(activity, activity.iconNames[position]);
        iconView.setImageBitmap(iconBitmap);
        // The tag holds the position within the list shown at pick time, which may be a filtered
        // list, not the full one.
        iconView.setTag(position);
        iconView.invalidate();
        checkIcon.setVisibility(View.VISIBLE);
        activity.selectedIcon = activity.iconNames[position];
        // panelB is made INVISIBLE rather than GONE, keeping its layout space.
        panelA.setVisibility(View.VISIBLE);
        panelB.setVisibility(View.INVISIBLE);
    }
}
