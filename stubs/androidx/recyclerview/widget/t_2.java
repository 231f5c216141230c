// Stand-in for an obfuscated AndroidX recyclerview class (ItemTouchHelper.Callback): the swipe rules
// and drawing of a row that an ItemTouchHelper (v_2) moves. a(Object) clears a row's swipe.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.View;

import compat.ViewElevationUtils;

/** Decides which rows may be swiped and draws them while they move. */
public abstract class t_2 {
    /** Cached max scroll speed, -1 until read. */
    public int a = -1;

    /** Movement flags: swipe directions (4 left, 8 right) in bits 8 to 15. */
    public abstract int getMovementFlags(y0_2 viewHolder);

    /** Draws a moving row; action state 1 is a swipe. */
    public void onChildDraw(Canvas c, RecyclerView parent, y0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        viewHolder.a.setTranslationX(dX);
        viewHolder.a.setTranslationY(dY);
    }

    /** A row was swiped past the threshold in the given direction. */
    public void onSwiped(y0_2 viewHolder, int direction) {
    }

    /** Fraction of the row width a swipe must pass. */
    public float getSwipeThreshold(y0_2 viewHolder) {
        return 0.5f;
    }

    /** clearView: puts the row back in place with its old elevation. */
    public static void a(Object viewHolder) {
        View view = ((y0_2) viewHolder).a;
        Object elevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
        if (elevation instanceof Float) {
            ViewElevationUtils.setElevation(view, (Float) elevation);
        }
        view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
