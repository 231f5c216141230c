// Stand-in for an obfuscated AndroidX appcompat class (AppCompatDelegateImpl's action-mode fields);
// reached only from library code of CombinedHelper.
package androidx.appcompat.app;

import android.view.ViewGroup;
import android.view.Window;

import v0.ViewAnimationHandle;

/** The action-mode state of an appcompat window. */
public final class h0_2 {
    public Window G;
    public Object P;
    public Object Q;
    public Object R_2;
    public Runnable S;
    public ViewAnimationHandle T;
    public ViewGroup W;

    /** Reapplies the window's insets after the action mode ends. */
    public void J() {
        if (W != null) {
            W.requestApplyInsets();
        }
    }
}
