// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX fragment library), built on
// android.app.Activity: m() gives the fragment manager; committed transactions run by onStart.
package androidx.fragment.app;

import android.app.Activity;

/** An activity that hosts fragments. */
public class FragmentActivity extends Activity {
    final i0_2 fragments = new i0_2(this, null);

    /** The activity's fragment manager (getSupportFragmentManager). */
    public final i0_2 m() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.execPendingActions();
    }
}
