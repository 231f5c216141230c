/*
 * Holds a drawable, text size, tint and two visibility flags for styling a view; create sets
 * visible, not hidden and tint -1, and loads the drawable by id.
 */
package app.calendar.ui;

import android.graphics.drawable.Drawable;

import com.lanbenia.calendar.col.g01.MasterActivity;

public final class ViewStyle implements Cloneable {
    public Drawable drawable;
    public float textSize;
    public boolean visible, hidden;
    public int tint;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ViewStyle obj = (ViewStyle) super.clone();
        obj.visible = this.visible;
        obj.tint = this.tint;
        obj.hidden = this.hidden;
        // super.clone already copied these fields. The drawable object is shared, not duplicated,
        // so changing it through the copy also changes the original.
        obj.drawable = this.drawable;
        obj.textSize = this.textSize;
        return obj;
    }

    public static ViewStyle create(
            MasterActivity activity, int drawable_id, float textSize
    ) {
        ViewStyle o = new ViewStyle();
        o.hidden = false;
        o.tint = -1;
        o.visible = true;
        o.textSize = textSize;
        o.drawable = activity.getResources().getDrawable(drawable_id);
        return o;
    }
}
