/*
 * Mutable ripple record; onDraw sets its origin, radius, color and flags.
 */
package app.calendar.ui;

public final class ViewState {

    public int flags;

    public float x;

    public float y;

    public float radius;

    public int color;
}
