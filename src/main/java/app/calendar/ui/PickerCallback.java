/*
 * Declares one callback that receives a CombinedHelper selection.
 */
package app.calendar.ui;

import appset.CombinedHelper;

public interface PickerCallback {
    void onPicked(CombinedHelper selection);
}
