package app.calendar.ui;

/** Receives an item position. */
public interface PositionCallback {
    /**
     * Gets a plain int position; no range is checked here.
     */
    void onPosition(int position);
}
