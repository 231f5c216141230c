/*
 * Gives each list request a new EventWidgetFactory holding an empty event list and the application
 * context, which outlives this service.
 */
package com.lanbenia.calendar.col.g01;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import app.calendar.ui.EventWidgetFactory;

public class WidgetServiceWeekly extends RemoteViewsService {

	@Override
	public final RemoteViewsFactory onGetViewFactory(Intent i) {
		Context context = getApplicationContext();
		EventWidgetFactory v = new EventWidgetFactory();
		v.events = new ArrayList<>();
		v.context = context;
		i.getIntExtra("appWidgetId",
				AppWidgetManager.INVALID_APPWIDGET_ID);
		return v;
	}
}
