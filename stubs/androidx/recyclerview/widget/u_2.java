// Stand-in for an obfuscated AndroidX recyclerview class (ItemTouchHelper's gesture listener);
// a = react to long press. Rows are only swiped here, never dragged, so long presses start nothing.
package androidx.recyclerview.widget;

import android.view.GestureDetector;

/** Gesture listener of an ItemTouchHelper. */
public final class u_2 extends GestureDetector.SimpleOnGestureListener {
    public boolean a = true;
    final v_2 helper;

    public u_2(v_2 helper) {
        this.helper = helper;
    }
}
