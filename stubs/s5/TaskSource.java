// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services tasks, invented name).
package s5;

/**
 * Completes a task from outside.
 */
public final class TaskSource {
    public final ResultTask task = new ResultTask();

    public void failWith(Exception exception) {
        this.task.setFailure(exception);
    }
}
