// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX appcompat): its Builder, built on
// android.app.AlertDialog: P holds the parameters, create() creates the dialog.
package androidx.appcompat.app;

import android.content.Context;

/** An alert dialog; only its builder is used. */
public final class AlertDialog {
    private AlertDialog() {
    }

    /** Collects an alert dialog's parts in P and builds the dialog. */
    public static final class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        final Context context;
        final int themeResId;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, themeResId);
            if (P.mCustomTitleView != null) {
                builder.setCustomTitle(P.mCustomTitleView);
            }
            if (P.mView != null) {
                builder.setView(P.mView);
            }
            if (P.mPositiveButtonText != null) {
                builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            return builder.create();
        }
    }
}
