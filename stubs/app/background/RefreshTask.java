// Stand-in for R8-merged posted runnables (AllAngleExpandableButton's Blur and androidx futures, invented name).
package app.background;

import android.graphics.Bitmap;

import app.calendar.ui.BitmapLoadTask;
import app.calendar.ui.TaskRunnable;
import app.core.WrapperHolder;

/**
 * Delivers a finished result on the thread it is posted to. Kind 17 hands a blurred bitmap to the
 * blur task's callback; kind 19 hands a fetched value to its holder's success callback.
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
        switch (this.kind) {
            case 17: {
                // The callback may be cleared while the blur runs; then the result is dropped.
                BitmapLoadTask task = (BitmapLoadTask) ((TaskRunnable) this.owner).target;
                if (task.callback != null) {
                    task.callback.onBitmapReady((Bitmap) this.value);
                }
                return;
            }
            default:
                ((WrapperHolder) this.owner).d(this.value);
                return;
        }
    }
}
