// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX fragment library): a transaction
// bound to its manager, only the members this app calls.
package androidx.fragment.app;

/** A transaction that its FragmentManager runs op by op. */
public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    void run() {
        for (Op op : ops) {
            mManager.execute(op);
        }
        ops.clear();
    }
}
