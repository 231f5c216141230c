// Stand-in for an obfuscated AndroidX recyclerview class (ItemTouchHelper's OnItemTouchListener):
// passes the list's touches to its helper.
package androidx.recyclerview.widget;

import android.view.MotionEvent;

/** The item-touch listener an ItemTouchHelper registers on its RecyclerView. */
public final class q_2 {
    final v_2 helper;

    q_2(v_2 helper) {
        this.helper = helper;
    }

    boolean onInterceptTouchEvent(RecyclerView list, MotionEvent e) {
        return helper.intercept(list, e);
    }

    void onTouchEvent(RecyclerView list, MotionEvent e) {
        helper.touch(list, e);
    }
}
