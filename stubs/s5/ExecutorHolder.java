// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services tasks, invented name).
package s5;

import e3.InlineExecutor;

/**
 * Shared task executors.
 */
public final class ExecutorHolder {
    public static final InlineExecutor DIRECT = new InlineExecutor();

    private ExecutorHolder() {
    }
}
