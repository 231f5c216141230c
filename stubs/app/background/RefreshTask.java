// Stand-in for R8-merged posted runnables (AllAngleExpandableButton's Blur and androidx futures, invented name).
package app.background;

import android.graphics.Bitmap;

import app.calendar.ui.TaskRunnable;
import app.core.WrapperHolder;

/**
 * Delivers a finished result on the thread it is posted to: kind 19 hands a fetched value to its
 * holder's success callback. Kind 17 (a blurred bitmap) is built only on a blur path never taken.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public RefreshTask(TaskRunnable blur, Bitmap blurred, int kind, boolean unused) {
        this.kind = kind;
        this.owner = blur;
        this.value = blurred;
    }

    public RefreshTask(WrapperHolder holder, int kind, Object value) {
        this.kind = kind;
        this.owner = holder;
        this.value = value;
    }

    @Override
    public void run() {
        // Kind 17 has no receiver: ExpButton's blur, which would post it, is never switched on.
        if (this.kind != 17) {
            ((WrapperHolder) this.owner).d(this.value);
        }
    }
}
