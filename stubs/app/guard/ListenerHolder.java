// Stand-in for a task listener holder of com.google.android.gms.tasks (Play services tasks, invented name).
package app.guard;

/**
 * Holds the listener to notify.
 */
public final class ListenerHolder {
    public Object target;
}
