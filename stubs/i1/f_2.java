// Stand-in for an obfuscated AndroidX fragment class (a FragmentStrictMode violation: retain-instance
// use).
package i1;

import androidx.fragment.app.Fragment;

/** A strict-mode violation by a fragment. */
public final class f_2 extends RuntimeException {
    public final Fragment fragment;

    public f_2(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
