/*
 * A Runnable whose taskId selects which job runs on target, each case casting target to the type
 * it expects. Case 0 finishes an entry save on the UI side. Case 1 blurs a bitmap and posts the
 * result to the main looper. Case 2 computes one frame of the sliding drawer's motion and reposts
 * the drawer's frame runnable until the motion stops. The remaining cases forward to API
 * connection, guarded-listener, bottom-sheet and drag-helper objects, and a target of the wrong
 * type for its id throws ClassCastException.
 */
package app.calendar.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.api.ApiConnection;
import app.api.ApiManager;
import app.api.ConnectionTask;
import app.background.RefreshTask;
import app.client.ApiClient;
import app.drag.DragHelper;
import app.guard.CompletionTarget;
import app.guard.GuardedListener;
import app.guard.ListenerHolder;
import app.holder.ValueHolder;
import app.sheet.SettleTracker;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.SlidingDrawer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TaskRunnable implements Runnable {
    /**
     * Ids 9 and above, like any unlisted id, fall to the drag-helper branch.
     */
    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {

            case 0: { // EventSaveTask 完成后 - 刷新并关闭对话框
                EventSaveTask t = (EventSaveTask) target;
                AddEventClickListener listener = (AddEventClickListener) t.listener;
                CalendarActivity a = listener.activity;
                // These calls and the dismissals touch views, so this case has to be run on the UI
                // thread.
                General.updateBadge(a);
                General.updateAllWidgets(a);
                a.updateActionButtons();
                a.m_progressDialog.dismiss();
                listener.dialog.dismiss();
                break;
            }
            case 1: { // BitmapLoadTask - 缩小并模糊位图，结果回传到主线程
                BitmapLoadTask task = (BitmapLoadTask) target;
                Context context = task.context;
                Bitmap source = task.bitmap;
                float radius = task.progress;
                if (context == null || source == null)
                    throw new IllegalArgumentException("have not called setParams() before call execute()");
                // Scaling to 40% first cuts the blur work, e.g. 1080x1920 becomes 432x768.
                int scaledW = Math.round(source.getWidth() * 0.4f);
                int scaledH = Math.round(source.getHeight() * 0.4f);
                Bitmap scaled = Bitmap.createScaledBitmap(source, scaledW, scaledH, false);
                // result is the bitmap behind the output allocation and receives the blurred
                // pixels.
                Bitmap result = Bitmap.createBitmap(scaled);
                RenderScript rs = RenderScript.create(context);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation in = Allocation.createFromBitmap(rs, scaled);
                Allocation out = Allocation.createFromBitmap(rs, result);
                blur.setRadius(radius);
                blur.setInput(in);
                blur.forEach(out);
                // After copyTo writes the blurred pixels into result, both allocations, the script
                // and the RenderScript context are destroyed to free their native resources.
                out.copyTo(result);
                in.destroy();
                out.destroy();
                blur.destroy();
                rs.destroy();
                // The result is posted to the main looper, since views may only be changed on that
                // thread; RefreshTask also receives this runnable.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new RefreshTask(this, result, 17, false));
                break;
            }
            case 2: { // SlidingDrawer - 滑动动画的一帧
                SlidingDrawer drawer = (SlidingDrawer) target;
                if (drawer.animating) {
                    long now = SystemClock.uptimeMillis();
                    // Elapsed time in seconds, e.g. 16 ms gives 0.016.
                    float dt = (now - drawer.lastTime) / 1000f;
                    float accel = drawer.acceleration;
                    float vel = drawer.velocity;
                    float pos = drawer.position;
                    // Constant-acceleration motion, with the position step using the old velocity:
                    // pos 100, vel 1000, accel 2000 and dt 0.016 give velocity 1032 and position
                    // 100 + 16 + 0.256 = 116.256.
                    drawer.velocity = vel + accel * dt;
                    float newPos = pos + vel * dt + 0.5f * accel * dt * dt;
                    drawer.position = newPos;
                    drawer.lastTime = now;
                    // The end point is maxOffset plus the height when vertical, or the width
                    // otherwise; reaching one pixel short of it ends the animation.
                    int contentSize = drawer.maxOffset + (drawer.vertical ? drawer.getHeight() : drawer.getWidth());
                    if (newPos >= contentSize - 1) {
                        // 动画完成
                        drawer.animating = false;
                        drawer.finishAnimation();
                    } else if (drawer.position < drawer.openThreshold) {
                        // 打开动画
                        drawer.animating = false;
                        drawer.moveHandle(501);
                        // 0 is View.VISIBLE, so the content shows once the position drops below
                        // openThreshold.
                        drawer.content.setVisibility(0);
                        // finishedOpen keeps the open-side layout work from running again on later
                        // frames.
                        if (!drawer.finishedOpen) {
                            drawer.finishedOpen = true;
                            if (drawer.helper != null) {
                                CalendarActivity act = (CalendarActivity) drawer.helper.secondary;
                                int cfgTitle = (int) act.getResources().getDimension(R.dimen.calendar_title_view_height);
                                int cfgDow = (int) act.getResources().getDimension(R.dimen.calendar_dow_view_height);
                                int cfgCtrl = (int) act.getResources().getDimension(R.dimen.calendar_buffer_height);
                                ViewGroup.LayoutParams lp = act.drawer.getLayoutParams();
                                // The drawer's height becomes the grid area height plus the
                                // buffer, title and day-of-week heights read from dimensions.
                                lp.height = General.gridAreaHeight + cfgCtrl + cfgTitle + cfgDow;
                                act.drawer.setLayoutParams(lp);
                                act.calendarFragment.setToolbarVisible(false);
                                CalendarActivity.showMonthEvents(act, "SETBG", false);
                                ((ImageView) drawer.helper.primary).setImageResource(R.drawable.arrow_down);
                            }
                        }
                    } else {
                        // 移动动画
                        drawer.moveHandle((int) drawer.position);
                        // Otherwise the frame runnable is posted again after 16 ms, roughly one 60
                        // Hz frame, until a branch above stops the animation.
                        drawer.postDelayed(drawer.frameRunnable, 16L);
                    }
                }
                break;
            }
            case 3: { // 在锁内通知回调
                // Reading holder and calling complete under the listener's lock keeps them from
                // interleaving with other code that holds the same lock.
                synchronized (((GuardedListener) target).lock) {
                    ListenerHolder holder = ((GuardedListener) target).holder;
                    if (holder != null) ((CompletionTarget) holder.target).complete();
                }
                break;
            }
            case 4:
                ((ApiConnection) target).runPending();
                break;
            case 5: { // 登出后断开连接
                ApiClient client = ((ApiConnection) ((ValueHolder) target).value).client;
                // The disconnect reason is the client's class name followed by a fixed text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }
            case 6:
                ((ConnectionTask) target).callbacks.onResult(new ConnectionResult(4, null, null));
                break;
            case 7:
                throw null;
            case 8: { // SettleTracker - 继续沉降或设置状态
                SettleTracker tracker = (SettleTracker) target;
                // posted is cleared first, so the settle() call below runs with it already false.
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                // While the behavior's j0 is still settling, the tracker settles again toward
                // targetState; otherwise J is called with targetState only when i0 equals 2.
                if (behavior.j0 == null || !behavior.j0.isSettling()) {
                    if (behavior.i0 == 2) {
                        behavior.J(tracker.targetState);
                    }
                } else {
                    tracker.settle(tracker.targetState);
                }
                break;
            }
            default:
                DragHelper t = (DragHelper) target;
                t.setDragState(0);
                break;
        }
    }

    /**
     * Builds a task fixed to id 7 that holds the dialog builder as target; manager is not stored.
     */
    public TaskRunnable(ApiManager manager, androidx.appcompat.app.AlertDialog.Builder dialog) {
        this.taskId = 7;
        this.target = dialog;
    }
}
