// Stand-in for androidx.core.app.JobIntentService.CompatJobEngine (androidx.core, invented name).
package work;

/**
 * Hands out queued work, or null when none is left.
 */
public interface WorkQueueProcessor {
    WorkItem dequeueWork();
}
