// Stand-in for an obfuscated class placed in this package (a task that reports a failed result
// status to its completion holder). Reached only from library code of CombinedHelper.
package androidx.biometric;

import app.core.WrapperHolder;

/** Reports a failed status to the holder. */
public final class f_2 implements Runnable {
    final int status;
    final int kind;
    final WrapperHolder holder;

    public f_2(int status, int kind, WrapperHolder holder) {
        this.status = status;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.n(new Exception("Status " + status));
    }
}
