/*
 * Callback for a chosen Date, or for cancelling the selection.
 */
package app.calendar.ui;

import java.util.Date;

public interface DateSelectionCallback {
    void onDateSelected(Date date);
    void onCancelled();
}
