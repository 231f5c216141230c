// Stand-in for the gesture-detector holder of AndroidX recyclerview's ItemTouchHelper (here under an
// invented package).
package compat;

import android.view.GestureDetector;

/** Holds the gesture detector an ItemTouchHelper feeds. */
public final class ItemTouchGestureHolderInstance {
    public GestureDetector detector;
}
