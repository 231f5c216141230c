// Stand-in for the local App Set ID store of Play services App Set (invented name).
package appset;

import android.content.Context;

import tasks.TaskState;

/**
 * Process-wide App Set ID store. The host keeps no App Set ID, so a request never completes.
 */
public final class AppSetIdStore implements AppSetIdSource {
    public static AppSetIdStore instance;

    public AppSetIdStore(Context context) {
    }

    @Override
    public Object requestTask() {
        return new TaskState();
    }
}
