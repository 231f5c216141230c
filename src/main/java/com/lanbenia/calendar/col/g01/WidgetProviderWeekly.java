package com.lanbenia.calendar.col.g01;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.calendar.ui.WeeklyWidgetRefreshTask;

/**
 * Weekly widget provider. WeeklyWidgetRefreshTask rebuilds every weekly widget; its refresh button sends
 * "com.lanbenia.calendar.col.g01.MANUAL_REFRESH_WEEKLY_<id>", which shows the progress view while
 * the list reloads.
 */
public class WidgetProviderWeekly extends AppWidgetProvider {

	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (action != null && action.startsWith("com.lanbenia.calendar.col.g01.MANUAL_REFRESH_WEEKLY")) {
			new WeeklyWidgetRefreshTask(this, context, true).execute(new String[] { "" });
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		new WeeklyWidgetRefreshTask(this, context, false).execute(new String[] { "" });
	}
}
