// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX fragment library): the op list
// of a transaction, only the members this app calls.
package androidx.fragment.app;

import java.util.ArrayList;

/** A list of fragment operations that the manager runs together. */
public abstract class FragmentTransaction {
    /** One operation: 1 add, 2 replace, 3 remove, 6 detach, 7 attach. */
    public static final class Op {
        final int cmd;
        final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final ArrayList<Op> ops = new ArrayList<>();
    public boolean mAddToBackStack;

    public void addOp(Op op) {
        ops.add(op);
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        fragment.mContainerId = containerViewId;
        fragment.mTag = tag;
        addOp(new Op(opcmd, fragment));
    }
}
