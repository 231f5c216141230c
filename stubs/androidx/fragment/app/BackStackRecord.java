// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX fragment library): a transaction
// bound to its manager: doAddOp adds an op, commitInternal commits it. Only the members this app calls.
package androidx.fragment.app;

/** A transaction that its FragmentManager runs op by op. */
public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    /** Commit: the manager runs the transaction on the main thread, at the latest in onStart. */
    public void commitInternal(boolean allowStateLoss) {
        mManager.enqueue(this);
    }

    void run() {
        for (Op op : ops) {
            mManager.execute(op);
        }
        ops.clear();
    }
}
