// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment library), built on the framework:
// only the members this app calls. Its FragmentManager creates the view and adds it to the container.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of UI whose view a FragmentManager creates with onCreateView and puts into the container
 * view of the fragment's container id.
 */
public class Fragment {
    public FragmentManager mFragmentManager;
    public boolean mMenuVisible = true;
    public View mView;
    boolean mUserVisibleHint = true;
    int mContainerId;
    String mTag;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    /** Called by the manager when the fragment is added to it. */
    void attach(FragmentManager manager) {
        mFragmentManager = manager;
    }

    /** Called by the manager before the fragment's view leaves its container. */
    void destroyView() {
    }
}
