// Stand-in for an obfuscated AndroidX appcompat class (AlertDialog.Builder), built on
// android.app.AlertDialog: x holds the parameters (c_2), j() creates the dialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

/** Collects an alert dialog's parts in x and builds the dialog. */
public final class g_2 {
    public Object x = new c_2();
    final Context context;
    final int themeResId;

    public g_2(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    /** create. */
    public AlertDialog j() {
        c_2 p = (c_2) x;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        if (p.e != null) {
            builder.setCustomTitle(p.e);
        }
        if (p.n != null) {
            builder.setView(p.n);
        }
        if (p.f != null) {
            builder.setPositiveButton(p.f, p.g);
        }
        if (p.h != null) {
            builder.setNegativeButton(p.h, p.i);
        }
        return builder.create();
    }
}
