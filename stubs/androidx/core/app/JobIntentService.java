// Stand-in for androidx.core.app.JobIntentService (androidx.core). The real class is in the served
// androidx.core 1.3.1, but the code calls obfuscated members it lacks (v, z, c(), d()), so the pom's
// unzip of that artifact leaves out JobIntentService and its nested classes, and this one stands.
package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import work.WorkQueueProcessor;

/**
 * A service that handles queued work intents one at a time on a background task. v is the job
 * engine's queue when there is one; otherwise work waits in z.
 */
public abstract class JobIntentService extends Service {
    public WorkQueueProcessor v;
    public final ArrayList z = new ArrayList();

    /** Handles one work intent. */
    public abstract void c(Intent intent);

    /** Called when the background task has drained the queue. */
    public void d() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
