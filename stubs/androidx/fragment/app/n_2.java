// Stand-in for an obfuscated AndroidX fragment class (DialogFragment, the base of CalendarFragment),
// built on the framework: x() creates the view, y() runs when the view goes away, M() sets the arguments.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment that can also show as a dialog; the app only uses it embedded. */
public class n_2 extends Fragment {
    /** The arguments. */
    public Bundle B;
    /** The dialog while shown as one; null when embedded. */
    public Dialog C0;
    /** The manager holding this fragment. */
    public i0_2 N;
    /** Retain instance. */
    public boolean W;
    /** Retain instance was set while not attached. */
    public boolean X;
    i0_2 child;

    /** onCreateView. */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroyView. */
    public void y() {
    }

    /** setArguments. */
    public final void M(Bundle args) {
        B = args;
    }

    /** getActivity. */
    public final FragmentActivity h() {
        return N == null ? null : N.host;
    }

    /** getChildFragmentManager. */
    public final i0_2 i() {
        if (child == null) {
            child = new i0_2(N.host, this);
        }
        return child;
    }

    /** requireContext. */
    public final Context j() {
        if (N == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return N.host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container, savedInstanceState);
    }

    @Override
    void attach(FragmentManager manager) {
        super.attach(manager);
        N = (i0_2) manager;
    }

    @Override
    void destroyView() {
        y();
    }
}
