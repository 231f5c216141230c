// Stand-in for com.google.android.gms.tasks.Continuation (Play services tasks, invented name).
package tasks;

/**
 * Turns a finished App Set ID task into the next task or result.
 */
public interface TaskContinuation {
    Object resolveAppSetId(TaskState task);
}
