// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX fragment library), built on
// android.app.Activity: getSupportFragmentManager() gives the fragment manager; committed transactions
// run by onStart.
package androidx.fragment.app;

import android.app.Activity;

/** An activity that hosts fragments. */
public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this, null);

    /** The activity's fragment manager. */
    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.execPendingActions();
    }
}
