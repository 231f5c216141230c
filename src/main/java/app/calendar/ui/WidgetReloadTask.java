/*
 * Bundles the provider, manager, widget id and context so that both widget calls can run later as
 * one Runnable step.
 */
package app.calendar.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.WidgetProviderTodayBase;

/**
 * Follow-up of a manual refresh: marks the widget's events list stale, then updates the widget
 * again with the refresh button shown.
 */
public final class WidgetReloadTask implements Runnable {

    public final WidgetProviderTodayBase provider;

    public final AppWidgetManager appWidgetManager;

    public final int widgetId;

    public final Context context;

    public WidgetReloadTask(WidgetProviderTodayBase provider, AppWidgetManager appWidgetManager, int widgetId, Context context) {
        this.provider = provider;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.context = context;
    }

    @Override
    public final void run() {
        WidgetProviderTodayBase provider = this.provider;
        AppWidgetManager manager = this.appWidgetManager;
        int id = this.widgetId;
        // Notifying first marks the collection behind events_list stale, so its factory reloads
        // its data when the widget views update; false is passed on to updateWidget.
        manager.notifyAppWidgetViewDataChanged(id, R.id.events_list);
        provider.updateWidget(this.context, manager, id, false);
    }
}
