// Stand-in for an obfuscated AndroidX appcompat class (AlertController.AlertParams): what an alert
// dialog builder (g_2) collects. e custom title, n content view, f/g positive button, h/i negative.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/** The parts of an alert dialog before it is built. */
public final class c_2 {
    public View e;
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public View n;
}
