// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, invented name).
package tasks;

/**
 * A task's outcome: successful, failed with an exception, or canceled.
 */
public final class TaskState {
    public boolean canceled;
    private boolean complete;
    private Exception exception;

    public boolean isSuccessful() {
        return this.complete && !this.canceled && this.exception == null;
    }

    public Exception getException() {
        return this.exception;
    }

    public void setException(Exception exception) {
        this.complete = true;
        this.exception = exception;
    }
}
