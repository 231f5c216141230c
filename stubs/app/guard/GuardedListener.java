// Stand-in for a lock-guarded task listener of com.google.android.gms.tasks (Play services tasks, invented name).
package app.guard;

/**
 * A task listener whose holder is read and cleared under lock.
 */
public final class GuardedListener {
    public final Object lock = new Object();
    public ListenerHolder holder;
}
