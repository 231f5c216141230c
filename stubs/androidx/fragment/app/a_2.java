// Stand-in for an obfuscated AndroidX fragment class (BackStackRecord as the activity's transaction):
// e() adds an op, d() commits it.
package androidx.fragment.app;

/** A transaction on the activity's fragment manager, committed to run after the current message. */
public final class a_2 extends BackStackRecord {

    public a_2(i0_2 manager) {
        super(manager);
    }

    /** doAddOp: op 1 adds, op 2 replaces what the container holds. */
    public void e(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    /** Commit: the manager runs the transaction on the main thread, at the latest in onStart. */
    public void d(boolean allowStateLoss) {
        mManager.enqueue(this);
    }
}
