// Stand-in for androidx.fragment.app.DialogFragment (AndroidX fragment library), the base of
// CalendarFragment and the colour picker, built on the framework: onCreateView creates the view,
// onDestroyView runs when the view goes away, setArguments sets the arguments.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** A fragment that can also show as a dialog; the app only uses it embedded. */
public class DialogFragment extends Fragment {
    /** The arguments. */
    public Bundle B;
    /** The dialog while shown as one; null when embedded. */
    public Dialog mDialog;
    /** Retain instance. */
    public boolean mRetainInstance;
    /** Retain instance was set while not attached. */
    public boolean mRetainInstanceChangedWhileDetached;
    FragmentManager child;

    public void onDestroyView() {
    }

    public final void setArguments(Bundle args) {
        B = args;
    }

    public final FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.host;
    }

    public final FragmentManager getChildFragmentManager() {
        if (child == null) {
            child = new FragmentManager(mFragmentManager.host, this);
        }
        return child;
    }

    /** requireContext. */
    public final Context j() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mFragmentManager.host;
    }

    @Override
    void destroyView() {
        onDestroyView();
    }
}
