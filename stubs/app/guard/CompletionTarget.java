// Stand-in for a listener notified by com.google.android.gms.tasks (Play services tasks, invented name).
package app.guard;

/**
 * Told that a task has completed.
 */
public interface CompletionTarget {
    void complete();
}
