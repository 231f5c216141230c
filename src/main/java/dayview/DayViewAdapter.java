package dayview;

/**
 * Makes the day cells of a DatePickerView. The picker tags each month view with this adapter's
 * class and rebuilds a recycled month view only when that class differs.
 */
public class DayViewAdapter {
}
