// Stand-in for com.google.android.gms.tasks.zzw, the task implementation (Play services tasks, invented name).
package s5;

import java.util.ArrayList;

/**
 * A task result with listeners. The host runs no Play services call, so a task is only ever
 * failed at once; its listeners are kept but there is no result for them to continue with.
 */
public final class ResultTask {
    public final ArrayList<ContinuationListener> listeners = new ArrayList<>();
    public Exception failure;

    public void setFailure(Exception exception) {
        this.failure = exception;
    }

    public void flush() {
    }
}
