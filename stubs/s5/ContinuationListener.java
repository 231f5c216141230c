// Stand-in for com.google.android.gms.tasks.zzd, a continueWith listener (Play services tasks, invented name).
package s5;

import app.wrapper.m_2;

import e3.InlineExecutor;

/**
 * Runs a continuation on an executor when its task completes and puts the outcome in a new task.
 */
public final class ContinuationListener {
    public ContinuationListener(InlineExecutor executor, m_2 continuation, ResultTask next, int kind) {
    }
}
