// Stand-in for an obfuscated AndroidX biometric class (the prompt's executor that runs callbacks on
// the main thread). CombinedHelper also uses it to hand task results to the main thread.
package androidx.biometric;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread. */
public final class n_2 implements Executor {
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
