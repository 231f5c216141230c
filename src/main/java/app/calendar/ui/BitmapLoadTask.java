/*
 * Plain mutable holder for one bitmap load's context, progress, callback, worker thread and
 * result, with no behaviour.
 */
package app.calendar.ui;

import android.content.Context;
import android.graphics.Bitmap;

import callbacks.BitmapCallback;

public final class BitmapLoadTask {
    public Context context;
    public float progress;
    public BitmapCallback callback;
    public Thread loadThread;
    public Bitmap bitmap;
}
