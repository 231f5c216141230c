/*
 * Drives a today-events collection widget whose layout each subclass passes in. Several paths lead
 * to updateWidget, which posts a WidgetRefreshTask to the main looper after 500 ms: onUpdate, the
 * system date, time, time-zone and locale broadcasts, and manual-refresh broadcasts. Only the
 * manual path asks the task to load events, and it also queues a WidgetReloadTask for the same
 * widget.
 */
package com.lanbenia.calendar.col.g01;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.calendar.ui.WidgetRefreshTask;
import app.calendar.ui.WidgetReloadTask;

public abstract class WidgetProviderTodayBase extends AppWidgetProvider {

	/**
	 * Default for the appWidgetId extra, so a manual refresh without that extra, or with id 0, is
	 * ignored.
	 */
	public static final int NONE = 0;
	/** Both hold NONE. */
	public static final int DEFAULT_FLAG = NONE;
	public static final int widgetState = NONE;
	public final int layoutId;

	public WidgetProviderTodayBase(int v) {
		layoutId=v;
	}

	public final void updateWidget(Context context, AppWidgetManager manager,
			int refreshID, boolean loadEvents) {

		// Posting to the main looper lets callers return at once from any thread, and every
		// refresh waits the same 500 ms.
		new Handler(Looper.getMainLooper()).postDelayed(
				new WidgetRefreshTask(this, context, loadEvents, refreshID,
						manager), 500);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		super.onReceive(context, intent);
		String action = intent.getAction();

		if (action != null) {

			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			int[] refreshIDs = manager
					.getAppWidgetIds(new ComponentName(context, getClass()));
			if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
					|| action.equals(Intent.ACTION_DATE_CHANGED)
					|| action.equals(Intent.ACTION_TIMEZONE_CHANGED)
					|| action.equals(Intent.ACTION_TIME_CHANGED)
					|| action.equals(Intent.ACTION_LOCALE_CHANGED)) {
				// Marking events_list changed makes the host ask the list's factory for fresh
				// data; the refresh itself does not reload events.
				for (int i : refreshIDs) {
					manager.notifyAppWidgetViewDataChanged(i,
							R.id.events_list);
					updateWidget(context, manager, i, false);
				}
			} else if (action
					.startsWith("com.lanbenia.calendar.col.g01.MANUAL_REFRESH")) {
				int id = intent.getIntExtra("appWidgetId", NONE);
				if (id != NONE) {
					updateWidget(context, manager, id, true);
					// Follow-up update of the same widget after a manual refresh
					int updateID = id;
					// Runs 2000 ms after the broadcast, which is 1500 ms after the refresh task
					// queued just above.
					new Handler(Looper.getMainLooper()).postDelayed(
							new WidgetReloadTask(this, manager, updateID,
									context), 2000);
				}
			}
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		for (int i : ids) {
			updateWidget(context, manager, i, false);
		}
	}
}
