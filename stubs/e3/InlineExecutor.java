// Stand-in for com.google.android.gms.tasks.zzu, the direct executor (Play services tasks, invented name).
package e3;

import java.util.concurrent.Executor;

/**
 * Runs each command on the calling thread.
 */
public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
