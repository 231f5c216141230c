// Stand-in for androidx.core.app.JobIntentService.GenericWorkItem (androidx.core, invented name).
package work;

import android.content.Intent;

/**
 * One queued work intent; complete tells the queue it was handled.
 */
public interface WorkItem {
    Intent getIntent();

    void complete();
}
