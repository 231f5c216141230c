// Stand-in for an obfuscated AndroidX fragment class (FragmentStrictMode): a the default policy and
// the policy lookup, b logs a violation.
package i1;

import android.util.Log;

import androidx.fragment.app.Fragment;

/** Fragment strict mode; violations are only logged. */
public final class d_2 {
    public static final c_2 a = new c_2();

    private d_2() {
    }

    /** The policy that applies to a fragment. */
    public static c_2 a(Fragment fragment) {
        return a;
    }

    /** Logs a violation. */
    public static void b(Object violation) {
        if (Log.isLoggable("FragmentStrictMode", Log.DEBUG)) {
            Log.d("FragmentStrictMode", "StrictMode violation in " + violation);
        }
    }
}
