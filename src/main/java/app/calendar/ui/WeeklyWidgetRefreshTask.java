/*
 * Background task that rebuilds every placed weekly widget. For each widget id it swaps refresh
 * button and progress visibility and binds the event list to WidgetServiceWeekly. It also sets a
 * row tap template that opens Splash and wires the refresh button to a broadcast to
 * WidgetProviderWeekly. With showProgress true the spinner is shown, and two seconds after
 * finishing a DispatchRunnable holding this task is posted on the main thread. With false the
 * button is shown again. Any exception ends the loop and returns its message instead of the empty
 * string.
 */
package app.calendar.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.Splash;
import com.lanbenia.calendar.col.g01.WidgetProviderWeekly;
import com.lanbenia.calendar.col.g01.WidgetServiceWeekly;

import runnables.DispatchRunnable;

public final class WeeklyWidgetRefreshTask extends AsyncTask<String, Void, String>
{
    public final WidgetProviderWeekly provider;
    public final Context context;
    public final boolean showProgress;

    public WeeklyWidgetRefreshTask(final WidgetProviderWeekly provider, final Context context, final boolean showProgress)
    {
        this.provider = provider;
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public final void onPreExecute()
    {
    }

    @Override
    public final String doInBackground(final String... array)
    {
        final Context context = this.context;
        final boolean showProgress = this.showProgress;
        try
        {
            final AppWidgetManager instance = AppWidgetManager.getInstance(context);
            // Ids of all placed widgets of this provider; with none placed the loop does nothing
            // and "" is returned.
            final int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, WidgetProviderWeekly.class));
            for (final int widgetId : appWidgetIds) {
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_weekly);
                if (showProgress)
                {
                    // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of button and spinner
                    // shows.
                    remoteViews.setViewVisibility(R.id.refresh_button, 8);
                    remoteViews.setViewVisibility(R.id.refresh_progress, 0);
                }
                else
                {
                    remoteViews.setViewVisibility(R.id.refresh_button, 0);
                    remoteViews.setViewVisibility(R.id.refresh_progress, 8);
                }
                final Intent intent = new Intent(context, WidgetServiceWeekly.class);
                intent.putExtra("appWidgetId", widgetId);
                // Copying the intent, extras included, into its data makes each widget's intent
                // distinct. Otherwise the system could treat them as equal and share one adapter.
                intent.setData(Uri.parse(intent.toUri(1)));
                remoteViews.setRemoteAdapter(R.id.lvEvent, intent);
                // Each pass notifies list data change for every weekly widget, not only the one
                // being built.
                instance.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvEvent);
                // 33554432 is FLAG_MUTABLE, so the list rows' fill-in intents can add their own
                // extras.
                final PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, Splash.class), 33554432);
                remoteViews.setPendingIntentTemplate(R.id.lvEvent, activity);
                final Intent intent2 = new Intent(context, WidgetProviderWeekly.class);
                // Both the action and the request code carry the widget id, so each widget gets
                // its own PendingIntent and its refresh tap names the right widget.
                intent2.setAction("com.lanbenia.calendar.col.g01.MANUAL_REFRESH_WEEKLY_" + widgetId);
                intent2.putExtra("appWidgetId", widgetId);
                final PendingIntent broadcast = PendingIntent.getBroadcast(context, widgetId, intent2, 201326592);
                remoteViews.setOnClickPendingIntent(R.id.refresh_button, broadcast);
                instance.updateAppWidget(widgetId, remoteViews);
            }
            return "";
        }
        catch (Exception ex) {
            // String.valueOf turns a null message into the text "null", so the result is never
            // null.
            return String.valueOf(ex.getMessage());
        }
    }

    @Override
    public final void onProgressUpdate(final Void... array)
    {
    }

    @Override
    public final void onPostExecute(final String s)
    {
        // Only a progress run schedules the follow-up, 2000 ms later on the main looper.
        if (this.showProgress) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(15, this), 2000L);
        }
    }
}
