/*
 * Rebuilds one home-screen widget's RemoteViews and pushes it through AppWidgetManager. It sets
 * the refresh control state, applies stored text and tint colors, writes the current date in the
 * system locale, attaches the WidgetServiceToday list service, and wires clicks that open Splash
 * or send a per-widget refresh broadcast to the provider's class. Settings are loaded into General
 * before any preference is read. Any failure before the final update ends the run silently, so the
 * widget keeps its previous content.
 */
package app.calendar.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.Splash;
import com.lanbenia.calendar.col.g01.WidgetProviderTodayBase;
import com.lanbenia.calendar.col.g01.WidgetServiceToday;

import android.app.PendingIntent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WidgetRefreshTask implements Runnable {
   public final Context context;
   public final AppWidgetManager widgetManager;
   public final int appWidgetId;
   public final boolean showProgress;
   public final WidgetProviderTodayBase provider;

   public WidgetRefreshTask(WidgetProviderTodayBase provider, Context context, boolean showProgress, int appWidgetId, AppWidgetManager widgetManager) {
      this.provider = provider;
      this.context = context;
      this.showProgress = showProgress;
      this.appWidgetId = appWidgetId;
      this.widgetManager = widgetManager;
   }

   @Override
   public final void run() {
      Context context = this.context;
      int appWidgetId = this.appWidgetId;
      boolean showProgress = this.showProgress;
      WidgetProviderTodayBase provider = this.provider;
      RemoteViews views;
      try {
         // The layout comes from the provider's layoutId; if RemoteViews cannot be built, the run
         // ends before anything else is done.
         views = new RemoteViews(context.getPackageName(), provider.layoutId);
      } catch (Exception e) {
         return;
      }

      try {
         Intent appPageIntent;
         // Exactly one of the refresh button and the progress spinner shows.
         if (showProgress) {
            views.setViewVisibility(R.id.refresh_button, View.GONE);
            views.setViewVisibility(R.id.refresh_progress, View.VISIBLE);
         } else {
            views.setViewVisibility(R.id.refresh_button, View.VISIBLE);
            views.setViewVisibility(R.id.refresh_progress, View.GONE);
         }

         // The locale comes from the system configuration, so the date follows the device
         // language; API 24 and above take the first entry of the locale list.
         Configuration systemConfig = Resources.getSystem().getConfiguration();
         Locale currentLocale;
         if (Build.VERSION.SDK_INT >= 24) {
            currentLocale = androidx.core.os.LocaleListCompat.wrap(systemConfig.getLocales()).get(0);
         } else {
            currentLocale = systemConfig.locale;
         }

         // Must run before the General.prefs reads below, which depend on the loaded settings.
         General.ensurePrefs(context);
         General.loadSettings(context, true);
         Intent serviceIntent;
         PendingIntent manualRefreshIntent;

         // Color errors are caught on their own, so a bad stored color stops the remaining color
         // calls but the rest of the widget still updates.
         try {
            // Each preference falls back to its General default when the key is missing.
            views.setTextColor(R.id.clock_time, General.parseColorSafe(General.prefs.getString("SETTINGS_WIDGET_TODAY_CLOCK_TEXTCOLOR", General.widgetClockTextColor)));
            views.setTextColor(R.id.clock_ampm, General.parseColorSafe(General.prefs.getString("SETTINGS_WIDGET_TODAY_AMPM_TEXTCOLOR", General.widgetAmPmTextColor)));
            views.setTextColor(R.id.date_weekday, General.parseColorSafe(General.prefs.getString("SETTINGS_WIDGET_TODAY_WEEKDAY_TEXTCOLOR", General.widgetWeekdayTextColor)));
            int tintColor = General.parseColorSafe(General.prefs.getString("SETTINGS_WIDGET_TODAY_SYNC_TINTCOLOR", General.widgetSyncTintColor));
            views.setInt(R.id.refresh_button, "setColorFilter", tintColor);
         } catch (Exception e) {
         }

         // The skeleton in General.weekdayMonthPattern is reordered into the locale's preferred
         // pattern, then today is formatted with it.
         String weekdayPattern = DateFormat.getBestDateTimePattern(currentLocale, General.weekdayMonthPattern);
         SimpleDateFormat sdf = new SimpleDateFormat(weekdayPattern, currentLocale);
         String formattedDate = sdf.format(new Date());
         views.setTextViewText(R.id.date_weekday, formattedDate);
         serviceIntent = new Intent(context, WidgetServiceToday.class);
         serviceIntent.putExtra("appWidgetId", appWidgetId);
         // Intent equality ignores extras, so the intent's own URI string, which includes the
         // appWidgetId extra, is set as its data to keep each widget's service intent distinct.
         serviceIntent.setData(Uri.parse(serviceIntent.toUri(1)));
         views.setRemoteAdapter(R.id.events_list, serviceIntent);
         
         appPageIntent = new Intent(context, Splash.class);
         // 33554432 is FLAG_MUTABLE: Android 12 and later need a mutability flag, and the list's
         // template must be mutable for the rows' fill-in extras to reach Splash. Request code 0
         // means every widget shares this one intent.
         manualRefreshIntent = PendingIntent.getActivity(context, 0, appPageIntent, 33554432);
         views.setPendingIntentTemplate(R.id.events_list, manualRefreshIntent);
         views.setOnClickPendingIntent(R.id.clock_container, manualRefreshIntent);

         // Targets the provider's runtime class, so a subclass receives its own refresh; both the
         // action and the request code carry appWidgetId, keeping one separate PendingIntent per
         // widget.
         Intent refreshIntent = new Intent(context, provider.getClass());
         refreshIntent.setAction("com.lanbenia.calendar.col.g01.MANUAL_REFRESH_" + appWidgetId);
         refreshIntent.putExtra("appWidgetId", appWidgetId);
         int flags = 0x08000000 | 0x04000000;
         PendingIntent refreshClickIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, flags);
         // The refresh button and the date text send the same broadcast.
         views.setOnClickPendingIntent(R.id.refresh_button, refreshClickIntent);
         views.setOnClickPendingIntent(R.id.date_weekday, refreshClickIntent);

         // Reached only when every step above succeeded; an exception anywhere earlier in this
         // block skips the update.
         widgetManager.updateAppWidget(appWidgetId, views);
      } catch (Exception e) {
      }
      
   }
}
