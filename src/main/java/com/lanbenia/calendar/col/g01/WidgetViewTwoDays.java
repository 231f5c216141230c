/*
 * Backs a two-day event widget that shows today's events and the next ones. loadEvents refills the
 * instance's two StringPair lists from General's events, and the join methods turn those lists
 * into display text. Refreshes are not loaded inline: onReceive and onUpdate hand this provider to
 * a BackgroundTask created with 3.
 */
package com.lanbenia.calendar.col.g01;

import app.background.BackgroundTask;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.DateTextHelper;

import comparators.EventComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.calendar.ui.EventFields;
import app.calendar.ui.StringPair;

public abstract class WidgetViewTwoDays extends AppWidgetProvider {

	public final int layoutId;

	public WidgetViewTwoDays(int v) {
		layoutId = v;
	}

	/**
	 * Owned by each provider instance and cleared on each load; after loadEvents neither list is
	 * empty, because of the placeholders added at its end.
	 */
	public final ArrayList<StringPair> todayEvents = new ArrayList<StringPair>(), tomorrowEvents = new ArrayList<StringPair>();

	// Splits the events of the next 30 days into today's and later ones, at most 10 each
	public static void loadEvents(WidgetViewTwoDays w) {

		Calendar c = Calendar.getInstance(General.timeZone);
		java.util.Date today = c.getTime();
		java.util.Date tomorrow;
		c.add(Calendar.DAY_OF_YEAR, 1);
		tomorrow = c.getTime();
		// A yyyyMMdd key in Locale.US and General.timeZone turns each day into a digit string
		// whose integer grows with the date, so days can be compared as ints.
		java.text.DateFormat df1 = new java.text.SimpleDateFormat("yyyyMMdd",
				Locale.US);
		df1.setTimeZone(General.timeZone);
		// Display format whose output becomes each StringPair's first field and the label that
		// joinTomorrowText matches against.
		java.text.DateFormat df = DateTextHelper.mediumDateFormat(General.appContext,
				General.getLocale());
		String todayString = df1.format(today);
		String tomorrowString = df1.format(tomorrow);

		Calendar calendar = Calendar.getInstance(General.timeZone);
		Date d = calendar.getTime();

		Calendar calendar1 = Calendar.getInstance(General.timeZone);
		calendar1.setTime(d);
		calendar1.add(Calendar.DAY_OF_MONTH, 30);

		Date de = calendar1.getTime();
		String selectedTypes = General.prefs.getString(
				"SETTINGS_FILTER_EVENT", General.getFilterKeys());
		ArrayList<EventFields> events = General.getEventsBetween(
				General.appContext, d, de, selectedTypes, "SETBG", "");
		// This order decides which entries survive each cap of 10.
		Collections.sort(events, new EventComparator(8));

		ArrayList<StringPair> todayEvents = w.todayEvents;
		todayEvents.clear();
		ArrayList<StringPair> tomorrowEvents = w.tomorrowEvents;
		tomorrowEvents.clear();

		if (events.size() > 0) {
			int ct = 0;
			int ct2 = 0;
			for (int i = 0; i < events.size(); i++) {
				String day = ((EventFields) events.get(i)).date;
				// Only the first 8 characters, the yyyyMMdd part, are kept, so any suffix after
				// the date is ignored.
				if ((day.length()) > 8) {
					day = day.substring(0, 8).trim();
				}
				String data = ((EventFields) events.get(i)).text;
				Date d2;
				try {
					d2 = df1.parse(day);
					int dayInt = 0;
					int dayInt2;
					try {
						dayInt = Integer.parseInt(day);
						dayInt2 = Integer.parseInt(todayString);
					} catch (Exception ex) {
						dayInt2 = 0;
					}
					// Equal to today's key puts the event in todayEvents, a greater key puts it in
					// tomorrowEvents, and a smaller key is dropped. For example, keys one day and
					// twenty days ahead both land in tomorrowEvents.
					if (dayInt == dayInt2) {
						if (ct < 10) {
							todayEvents.add(new StringPair(df.format(d2), data));
							ct++;
						}
					} else {
						if (dayInt > dayInt2) {
							if (ct2 < 10) {
								tomorrowEvents.add(new StringPair(df
										.format(d2), data));
								ct2++;
							} else {
								// Ends the whole scan once 10 later events are stored, so no
								// further today entries are added after that point.
								break;
							}
						}
					}

				} catch (java.text.ParseException e) {
				}
			}
		}
		// Placeholders take the current day's label, or the next day's below, with
		// General.noEventsText as their text.
		if (todayEvents.size() == 0) {
			todayEvents.add(new StringPair(df.format(today),
					General.noEventsText));
		}
		if (tomorrowEvents.size() == 0) {
			tomorrowEvents.add(new StringPair(df.format(tomorrow),
					General.noEventsText));
		}
	}

	/**
	 * Joins the second fields with blank lines, so three entries a, b and c give "a\n\nb\n\nc".
	 */
	public static String joinTodayText(WidgetViewTwoDays w) {
		String todayInfo = "";
		for (int i = 0; i < w.todayEvents.size(); i++) {
			if (i == 0) {
				todayInfo = ((StringPair) w.todayEvents.get(i)).second;
			} else {
				todayInfo = todayInfo + "\n\n"
						+ ((StringPair) w.todayEvents.get(i)).second;
			}
		}
		return todayInfo;
	}

	/**
	 * Collects only the leading entries whose label equals tomorrowString, ignoring case, and
	 * stops at the first mismatch. For labels T, T, U it joins the first two; if the first label
	 * differs it returns "".
	 */
	public static String joinTomorrowText(WidgetViewTwoDays w,
			String tomorrowString) {
		String tomorrowInfo = "";
		for (int i = 0; i < w.tomorrowEvents.size(); i++) {
			if (tomorrowString.compareToIgnoreCase(((StringPair) w.tomorrowEvents
					.get(i)).first) == 0) {
				if (i == 0) {
					tomorrowInfo = ((StringPair) w.tomorrowEvents.get(i)).second;
				} else {
					tomorrowInfo = tomorrowInfo + "\n\n"
							+ ((StringPair) w.tomorrowEvents.get(i)).second;
				}

			} else
				break;
		}
		return tomorrowInfo;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The background reload reads General, so it is bound to this context first.
		General.ensurePrefs(context);
		super.onReceive(context, intent);

		String action = intent.getAction();

		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				|| action.equals(Intent.ACTION_DATE_CHANGED)
				|| action.equals(Intent.ACTION_TIMEZONE_CHANGED)
				|| action.equals(Intent.ACTION_TIME_CHANGED)) {
			// For ACTION_APPWIDGET_UPDATE the super call has already routed to onUpdate, which
			// starts its own task as well.
			new BackgroundTask(3,
					this).execute(new String[] { "" });
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		new BackgroundTask(3, this)
				.execute(new String[] { "" });
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

}
