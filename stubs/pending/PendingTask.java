// Stand-in for com.google.android.gms.tasks.zzw, the settable task (Play services tasks, invented name).
package pending;

/**
 * A task completed once: with a result, an error or a cancel. No continuations are registered
 * with it here, so runContinuations has none to run.
 */
public final class PendingTask {
    public final Object lock = new Object();
    public boolean completed;
    public boolean canceled;
    public Exception error;
    public Object result;

    public boolean trySetResult(Object value) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = value;
            this.lock.notifyAll();
        }
        runContinuations();
        return true;
    }

    public boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.canceled = true;
            this.lock.notifyAll();
        }
        runContinuations();
        return true;
    }

    public void runContinuations() {
    }
}
