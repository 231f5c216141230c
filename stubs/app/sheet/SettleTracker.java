// Stand-in for BottomSheetBehavior.StateSettlingTracker (Material Components, invented name). Reached
// only from library code (bottom sheets).
package app.sheet;

/** Remembers the state a bottom sheet settles toward. */
public final class SettleTracker {
    public Object behavior;
    public boolean posted;
    public int targetState;

    public void settle(int state) {
        targetState = state;
    }
}
