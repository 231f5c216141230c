/*
 * Runs one of several background jobs on an AsyncTask, chosen by kind, with target cast to the
 * object that job works on. Kind 0 builds an ad page URL from an AdWebController's request
 * settings and loads it into its WebView on the main thread. Kind 1 drains a JobIntentService's
 * pending work and calls d on it whether the task finishes or is cancelled. Kind 2 runs Splash
 * start-up work, schedules the daily alarms, and waits until loading is done and the minimum
 * display time has passed; it then opens MainCategory if asked and closes the splash. Any other
 * kind refreshes every home-screen widget of the WidgetViewTwoDays target's class and returns an
 * error message or an empty string.
 */
package app.background;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import app.calendar.ui.StringPair;

import strings.StringUtils;
import alarm.AlarmScheduler;
import adrequest.AdRequestConfig;
import network.NetworkChecker;
import work.WorkItem;
import work.WorkQueueProcessor;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.Splash;
import com.lanbenia.calendar.col.g01.WidgetViewTwoDays;
import com.google.android.gms.internal.ads.cl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

final public class BackgroundTask extends AsyncTask {
    /**
     * Selects the branch in every callback. doInBackground expects target to be an AdWebController
     * for 0, a JobIntentService for 1, a Splash for 2 and a WidgetViewTwoDays for anything else. A
     * target of the wrong type fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] arrayOfParams) {
        switch (kind) {
            case 0:
                AdWebController controller = (AdWebController) target;
                Uri.Builder creativeBuilder = new Uri.Builder();
                // Only the encoded query of this Uri reaches the result. The scheme and path set
                // here do not appear in the returned string.
                creativeBuilder.scheme("https://")
                        .appendEncodedPath((String) cl.d.v());
                AdRequestConfig requestConfig = controller.requestConfig;
                creativeBuilder.appendQueryParameter("query", (String) requestConfig.query);
                creativeBuilder.appendQueryParameter("pubId", (String) requestConfig.pubId);
                creativeBuilder.appendQueryParameter("mappver", (String) requestConfig.appVersion);
                // extraParams must be a TreeMap from String to String. Its entries are appended
                // after the three fixed parameters, in sorted key order.
                TreeMap queryParameters = (TreeMap) requestConfig.extraParams;
                Set keys = queryParameters.keySet();
                for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) {
                    String key = (String) localIterator.next();
                    creativeBuilder.appendQueryParameter(key, (String) queryParameters.get(key));
                }
                Uri uri = creativeBuilder.build();
                String adWebUrl = controller.getBaseUrl();
                String queryStr = uri.getEncodedQuery();
                // The capacity covers the base URL, the '#' and the query. String.valueOf counts a
                // null query as four characters.
                StringBuilder urlBuilder = new StringBuilder(adWebUrl.length() + 1 + String.valueOf(queryStr).length());
                // The query goes after '#', as the URL fragment. For example, a base of a/b and a
                // query of query=x&pubId=y give a/b#query=x&pubId=y.
                return StringUtils.appendAll(urlBuilder, adWebUrl, "#", queryStr);
            case 1:
                // Process queued work until none is left
                while (true) {
                    JobIntentService service = (JobIntentService) target;
                    // The processor is read again on every pass. When it is null, items are taken
                    // from the front of the list z under a lock on that list. The loop ends at the
                    // first pass that finds no work.
                    WorkQueueProcessor processor = service.v;
                    WorkItem work;
                    if (processor != null) {
                        work = processor.dequeueWork();
                    } else {
                        synchronized (service.z) {
                            if (service.z.size() > 0) {
                                work = (WorkItem) service.z.remove(0);
                            } else {
                                work = null;
                            }
                        }
                    }
                    if (work == null) {
                        return null;
                    }
                    // complete is called on each item only after c has returned for that item's
                    // intent.
                    service.c(work.getIntent());
                    work.complete();
                }
            case 2:
                Splash splash = (Splash) target;

                General.loadThemeColors(splash);
                General.updateAllWidgets(splash);

                General.compactCounters("");

                // Step of the polling loop below, in milliseconds. The wait time grows only in
                // these steps, so it is compared at multiples of 100.
                final int TIME_WARRANTY = 100;

                try {
                    // The whole alarm step is skipped without a network connection. Any exception
                    // in it is ignored, so start-up carries on.
                    if (NetworkChecker.isConnected()) {
                        Calendar cal = Calendar.getInstance(General.timeZone);
                        SimpleDateFormat createCurrentDate = new SimpleDateFormat(
                                "HHmm", Locale.US);
                        createCurrentDate.setTimeZone(General.timeZone);
                        // The time is formatted as HHmm in the app's time zone and parsed as a
                        // number. For example, 09:30 gives "0930" and then 930, so times compare
                        // as plain integers.
                        String timeNowStr = createCurrentDate.format(cal.getTime());

                        String whenTime = General.getNotificationTime();

                        int timeNow = 0;
                        int notificationTime;
                        try {
                            timeNow = Integer
                                    .parseInt(timeNowStr);
                            notificationTime = Integer.parseInt(whenTime);
                        } catch (Exception e) {
                            notificationTime = 0;
                        }

                        // Once today's notification time has passed, the alarms are set for tomorrow
                        boolean isSetMidnightAlarm = (timeNow >= notificationTime);

                        if (isSetMidnightAlarm) {
                            // A fresh Calendar plus one day keeps the current time of day. At
                            // 21:15, the date passed is tomorrow at 21:15.
                            cal = Calendar.getInstance(General.timeZone);
                            cal.add(Calendar.DAY_OF_MONTH, 1);

                            AlarmScheduler.schedule(splash,
                                    "ACTION_DAILY_MIDNIGHT_REFRESH",
                                    cal.getTime());

                            AlarmScheduler.schedule(splash,
                                    "ACTION_DAILY_NOTIFICATION",
                                    cal.getTime());
                        } else {
                            // Before today's notification time is reached, both schedules get a
                            // null date instead.
                            AlarmScheduler.schedule(splash,
                                    "ACTION_DAILY_MIDNIGHT_REFRESH",
                                    null);

                            AlarmScheduler.schedule(splash,
                                    "ACTION_DAILY_NOTIFICATION",
                                    null);
                        }
                    }
                } catch (Exception e) {
                }

                General.requestGoogleSync();
                // Wait until loading is done and the minimum display time has elapsed
                int waitTime = 0;
                // The wait has no upper bound of its own. With minDisplayMillis of 1500,
                // minTimeElapsed is set after 15 sleeps, but the loop keeps going until
                // loadingDone is also true.
                while (true) {
                    try {
                        Thread.sleep(0L + TIME_WARRANTY);
                        waitTime += TIME_WARRANTY;
                        if (waitTime >= splash.minDisplayMillis) {
                            splash.minTimeElapsed = true;
                        }
                        if (splash.loadingDone && splash.minTimeElapsed) {
                            break;
                        }
                    } catch (Exception e) {
                        // An interrupted or failed sleep ends the wait early with null.
                        return null;
                    }
                }
                return null;
            default:
                WidgetViewTwoDays widget = (WidgetViewTwoDays) target;
                // Any exception, including get(0) on an empty event list, is caught and its
                // message returned. String.valueOf turns a null message into "null".
                try {
                    General.loadSettings(General.appContext, true);
                    General.loadFilterOptions(General.appContext);
                    General.calendarType = General.getCalendarType();
                    WidgetViewTwoDays.loadEvents(widget);
                    ComponentName appWidgetProvider = new ComponentName(General.appContext,
                            widget.getClass());
                    AppWidgetManager manager = AppWidgetManager.getInstance(General.appContext);
                    // Each widget of this provider class gets the same content. With no widgets
                    // placed, the loop does nothing and the result is still empty.
                    for (int appWidgetId : manager.getAppWidgetIds(appWidgetProvider)) {
                        RemoteViews views = new RemoteViews(General.appContext
                                .getPackageName(), widget.layoutId);
                        views.setTextViewText(R.id.tvTodayDate,
                                ((StringPair) widget.todayEvents.get(0)).first);
                        CharSequence todayEventsLine = WidgetViewTwoDays.joinTodayText(widget);
                        views.setTextViewText(R.id.tvTodayEvent,
                                todayEventsLine);

                        String nextDate = ((StringPair) widget.tomorrowEvents.get(0)).first;
                        views.setTextViewText(R.id.tvNextDate,
                                nextDate);
                        CharSequence tomorrowEventsLine = WidgetViewTwoDays.joinTomorrowText(widget, nextDate);
                        views.setTextViewText(R.id.tvNextEvent,
                                tomorrowEventsLine);

                        Intent launchIntent = new Intent(General.appContext,
                                Splash.class);
                        // Every widget uses request code 0 and an equal intent, so they all share
                        // one immutable PendingIntent that opens Splash.
                        PendingIntent pendWidgetClick = PendingIntent.getActivity(General.appContext, 0, launchIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                        views.setOnClickPendingIntent(R.id.layoutWidget, pendWidgetClick);

                        manager.updateAppWidget(appWidgetId, views);
                    }
                } catch (Exception e) {
                    return String.valueOf(e.getMessage());
                }
                // An empty string means every widget of this class was updated without an
                // exception.
                return "";
        }
    }

    @Override
    public void onCancelled(Object o) {
        switch (kind) {
            // Kind 1 calls d here and also after normal completion, so it runs however the task
            // ends.
            case 1:
                ((JobIntentService) target).d();
                return;
            default:
                super.onCancelled(o);
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (kind) {
            case 0:
                WebView webView = ((AdWebController) target).webView;
                String result = (String) o;
                // Runs on the main thread, as WebView calls require. A null URL or a missing
                // WebView leaves the page unchanged.
                if (webView != null && result != null) {
                    webView.loadUrl(result);
                }
                return;
            case 1:
                ((JobIntentService) target).d();
                return;
            case 2:
                super.onPostExecute((Void) o);
                Splash splash = (Splash) target;

                // MainCategory receives the splash's eventDate under the
                // NOTIFY_INTENT_DATA_EVENT_DATE key.
                if (splash.openMain) {
                    Intent intent = new Intent(splash, MainCategory.class);
                    intent.putExtra("NOTIFY_INTENT_DATA_EVENT_DATE",
                            splash.eventDate);
                    splash.startActivity(intent);
                }
                // The splash closes whether or not MainCategory was started.
                splash.finish();
            case 3:
                break;
            // The string returned by the widget-refresh kind is not used here.
            default:
        }
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            case 2:
                super.onPreExecute();

                break;
            // Kind 3 skips the superclass call here and in onProgressUpdate.
            case 3:

                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public void onProgressUpdate(Object[] arrayOfParams) {
        switch (kind) {
            case 3:

                break;
            default:
                super.onProgressUpdate(arrayOfParams);
        }
    }

}
