/*
 * Mutable holder for one float x and y coordinate pair.
 */
package app.calendar.ui;

public final class TouchPoint {
   public float coordY;
   public float coordX;
}
