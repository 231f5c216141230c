/*
 * Dismiss listener with an empty body; dismissing the dialog does nothing here.
 */
package app.calendar.ui;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

}
