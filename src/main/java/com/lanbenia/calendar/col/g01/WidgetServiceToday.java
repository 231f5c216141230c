/*
 * Gives the today widget's list a fresh WidgetEventsFactory for each request, starting with an
 * empty event list and the application context; the intent is not read.
 */
package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import app.calendar.ui.WidgetEventsFactory;

public class WidgetServiceToday extends RemoteViewsService {

	@Override
	public final RemoteViewsFactory onGetViewFactory(Intent i) {
		Context context = getApplicationContext();
		WidgetEventsFactory v = new WidgetEventsFactory();
		v.events = new ArrayList<>();
		v.context=context;
		return v;
	}

}
