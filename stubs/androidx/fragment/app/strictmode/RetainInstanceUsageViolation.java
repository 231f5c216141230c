// Stand-in for androidx.fragment.app.strictmode.RetainInstanceUsageViolation (AndroidX fragment
// library): a strict-mode violation by a fragment's retain-instance use, get or set.
package androidx.fragment.app.strictmode;

import androidx.fragment.app.Fragment;

/** A strict-mode violation by a fragment. */
public final class RetainInstanceUsageViolation extends RuntimeException {
    public final Fragment fragment;

    public RetainInstanceUsageViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
