// Stand-in for androidx.customview.widget.ViewDragHelper (AndroidX customview, invented name): its
// drag state. Reached only from library code (bottom sheets).
package app.drag;

/** Tracks a view being dragged; state 2 is settling. */
public final class DragHelper {
    int dragState;

    public void setDragState(int state) {
        dragState = state;
    }

    public boolean isSettling() {
        return dragState == 2;
    }
}
