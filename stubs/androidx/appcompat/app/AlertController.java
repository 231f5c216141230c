// Stand-in for androidx.appcompat.app.AlertController (AndroidX appcompat): its AlertParams, what an
// alert dialog builder (AlertDialog.Builder) collects.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/** Holds the parts of an alert dialog. */
public final class AlertController {
    private AlertController() {
    }

    /** The parts of an alert dialog before it is built. */
    public static final class AlertParams {
        public View mCustomTitleView;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View mView;
    }
}
