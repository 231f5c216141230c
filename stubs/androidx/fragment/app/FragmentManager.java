// Stand-in for androidx.fragment.app.FragmentManager (AndroidX fragment library), built on the
// framework: runs add/replace/remove/detach/attach ops by creating fragment views and adding them
// to their container views; mNonConfig keeps retained fragments. Only the members this app calls.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the fragments of an activity (getSupportFragmentManager()) or of a parent fragment
 * (getChildFragmentManager()) and shows their views in the containers their ids name: the parent
 * fragment's view for a child manager, else the activity's.
 */
public class FragmentManager {
    /** Fragments kept across configuration changes. */
    public static final class Retained {
        final ArrayList<Fragment> fragments = new ArrayList<>();

        public void addRetainedFragment(Fragment fragment) {
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
        }
    }

    public final Retained mNonConfig = new Retained();
    final FragmentActivity host;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> pending = new ArrayList<>();

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        record.run();
    }

    void enqueue(BackStackRecord record) {
        pending.add(record);
        if (pending.size() == 1) {
            new Handler(Looper.getMainLooper()).post(this::execPendingActions);
        }
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    void execute(FragmentTransaction.Op op) {
        Fragment fragment = op.fragment;
        switch (op.cmd) {
            case 2:
                for (Fragment other : new ArrayList<>(added)) {
                    if (other != fragment && other.mContainerId == fragment.mContainerId) {
                        destroyView(other);
                        added.remove(other);
                    }
                }
                // fall through: a replace ends as an add
            case 1:
                if (!added.contains(fragment)) {
                    added.add(fragment);
                    fragment.attach(this);
                    createView(fragment);
                }
                break;
            case 3:
                destroyView(fragment);
                added.remove(fragment);
                break;
            case 6:
                destroyView(fragment);
                break;
            case 7:
                if (fragment.mView == null) {
                    createView(fragment);
                }
                break;
            default:
                break;
        }
    }

    void createView(Fragment fragment) {
        View root = parent != null ? parent.mView : null;
        View found = root != null ? root.findViewById(fragment.mContainerId) : host.findViewById(fragment.mContainerId);
        ViewGroup container = (ViewGroup) found;
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.mView = view;
        if (view != null && container != null) {
            container.addView(view);
        }
    }

    void destroyView(Fragment fragment) {
        View view = fragment.mView;
        if (view != null) {
            fragment.destroyView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            fragment.mView = null;
        }
    }
}
