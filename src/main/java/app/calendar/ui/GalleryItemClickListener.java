/*
 * Item click handler for an icon grid in CalendarActivity. It loads the clicked icon's bitmap from
 * assets by name, shows it in the preview with a check mark, and records it as the activity's
 * selectedIcon. It then hides layoutA and shows layoutB while hiding layoutC and layoutD. Kind 0
 * also removes the copy, paste and share buttons; other kinds leave them as they are. position
 * must be a valid index into iconNames, or the lookup throws before any view changes.
 */
package app.calendar.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the branch that also hides the three action buttons; any other value skips them.
     */
    public final int kind;
    public final CalendarActivity activity;
    public final ImageView previewView;
    public final ImageView checkView;
    public final RelativeLayout layoutA;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutC;
    public final RelativeLayout layoutD;

    public GalleryItemClickListener(CalendarActivity calendarActivity, ImageView previewView, ImageView checkView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, int i) {
        this.kind = i;
        this.activity = calendarActivity;
        this.previewView = previewView;
        this.checkView = checkView;
        this.layoutA = relativeLayout;
        this.layoutB = relativeLayout2;
        this.layoutC = relativeLayout3;
        this.layoutD = relativeLayout4;
    }

    @Override
    public final void onItemClick(AdapterView p1, View clickedView, int position, long id) {
        CalendarActivity activity;
        Bitmap iconBitmap;
        ImageView previewImageView;
        ImageView checkIcon;
        RelativeLayout iconGroup;
        RelativeLayout colorGroupA;
        RelativeLayout colorGroupB;
        RelativeLayout colorGroupC;
        switch (this.kind) {
            case 0:
                activity = this.activity;
                // Example: position 3 loads iconNames[3], and that same name becomes selectedIcon
                // below.
                iconBitmap = CalendarActivity.loadAssetBitmap(activity, activity.iconNames[position]);
                previewImageView = this.previewView;
                previewImageView.setImageBitmap(iconBitmap);
                // The tag keeps the clicked position, boxed as an Integer, on the preview view.
                previewImageView.setTag(position);
                previewImageView.invalidate();
                checkIcon = this.checkView;
                checkIcon.setVisibility(View.VISIBLE);
                activity.selectedIcon = activity.iconNames[position];
                iconGroup = this.layoutA;
                // INVISIBLE keeps these groups' layout space, unlike the buttons, which GONE
                // collapses.
                iconGroup.setVisibility(View.INVISIBLE);
                // Only in kind 0 are these buttons removed.
                activity.copyButton.setVisibility(View.GONE);
                activity.pasteButton.setVisibility(View.GONE);
                activity.shareButton.setVisibility(View.GONE);
                colorGroupA = this.layoutB;
                colorGroupA.setVisibility(View.VISIBLE);
                colorGroupB = this.layoutC;
                colorGroupB.setVisibility(View.INVISIBLE);
                colorGroupC = this.layoutD;
                colorGroupC.setVisibility(View.INVISIBLE);
                return;
            // Same steps as kind 0, but the copy, paste and share buttons keep their visibility.
            default:
                activity = this.activity;
                iconBitmap = CalendarActivity.loadAssetBitmap(activity, activity.iconNames[position]);
                previewImageView = this.previewView;
                previewImageView.setImageBitmap(iconBitmap);
                previewImageView.setTag(position);
                previewImageView.invalidate();
                checkIcon = this.checkView;
                checkIcon.setVisibility(View.VISIBLE);
                activity.selectedIcon = activity.iconNames[position];
                iconGroup = this.layoutA;
                iconGroup.setVisibility(View.INVISIBLE);
                colorGroupA = this.layoutB;
                colorGroupA.setVisibility(View.VISIBLE);
                colorGroupB = this.layoutC;
                colorGroupB.setVisibility(View.INVISIBLE);
                colorGroupC = this.layoutD;
                colorGroupC.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
