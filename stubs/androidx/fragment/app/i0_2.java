// Stand-in for an obfuscated AndroidX fragment class (the FragmentManager of an activity or fragment);
// L is its retained-fragment store.
package androidx.fragment.app;

import java.util.ArrayList;

/** The fragment manager that activities (m()) and fragments (i()) hand out. */
public final class i0_2 extends FragmentManager {

    /** Fragments kept across configuration changes. */
    public static final class Retained {
        final ArrayList<Fragment> fragments = new ArrayList<>();

        public void c(Fragment fragment) {
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
        }
    }

    public final Retained L = new Retained();

    i0_2(FragmentActivity host, Fragment parent) {
        super(host, parent);
    }
}
