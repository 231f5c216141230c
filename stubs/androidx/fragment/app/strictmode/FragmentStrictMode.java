// Stand-in for androidx.fragment.app.strictmode.FragmentStrictMode (AndroidX fragment library):
// defaultPolicy, getNearestPolicy the policy lookup, logIfDebuggingEnabled logs a violation.
package androidx.fragment.app.strictmode;

import android.util.Log;

import androidx.fragment.app.Fragment;

/** Fragment strict mode; violations are only logged. */
public final class FragmentStrictMode {
    /** A strict-mode policy for fragments; the default one only logs. */
    public static final class Policy {
    }

    public static final Policy defaultPolicy = new Policy();

    private FragmentStrictMode() {
    }

    /** The policy that applies to a fragment. */
    public static Policy getNearestPolicy(Fragment fragment) {
        return defaultPolicy;
    }

    /** Logs a violation. */
    public static void logIfDebuggingEnabled(Object violation) {
        if (Log.isLoggable("FragmentStrictMode", Log.DEBUG)) {
            Log.d("FragmentStrictMode", "StrictMode violation in " + violation);
        }
    }
}
