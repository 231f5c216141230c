/*
 * Renders countdown widgets that show the number of days left until a fixed month and day, and
 * swap to a second background when the count is zero. Subclasses supply the layout, both drawables
 * and the date, and the constructor fixes the year from the current time in General.timeZone.
 * onUpdate, the four handled broadcasts and option changes all end in buildViews. buildViews
 * computes the count, picks a text size from the widget's approximate cell size and attaches a
 * click that opens Splash. updateAllWidgets rebuilds every placed instance of the concrete
 * subclass.
 */
package com.lanbenia.calendar.col.g01;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.media.session.DateTextHelper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

public abstract class WidgetViewCountDown extends AppWidgetProvider {

	/**
	 * backgroundWithCount is drawn while the count is nonzero and backgroundEmpty when it is 0;
	 * layoutId is inflated fresh on every build.
	 */
	public final int targetMonth, targetDay, backgroundWithCount,
			backgroundEmpty,layoutId;
	/**
	 * Read once at construction; buildViews moves to targetYear + 1 once the date has passed.
	 */
	public final int targetYear;

	/** The month is 1-based. */
	public WidgetViewCountDown(int layout, int countingBackground, int zeroBackground, int month, int day) {
		layoutId = layout;
		backgroundWithCount = countingBackground;
		backgroundEmpty = zeroBackground;
		// Uses whatever context General already holds and also sets the shared
		// General.calendarType as a side effect; onReceive reloads the zone with the receiving
		// context.
		General.loadTimeZone(General.appContext);
		Calendar calendar = Calendar.getInstance(General.timeZone);
		General.calendarType = General.getCalendarType();
		targetYear = calendar.get(Calendar.YEAR);
		targetMonth = month;
		targetDay = day;

	}

	public final void updateAllWidgets(Context context) {
		// getClass() limits the refresh to widgets of the concrete subclass, and each widget is
		// rebuilt with its own stored options.
		ComponentName widget = new ComponentName(context, getClass());
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		int[] refreshIDs = manager.getAppWidgetIds(widget);
		for (int i : refreshIDs) {
			Bundle options = manager.getAppWidgetOptions(i);
			manager.updateAppWidget(i, buildViews(context, options));
		}
	}

	public final RemoteViews buildViews(Context context, Bundle options) {
		RemoteViews v = new RemoteViews(context.getPackageName(),
				layoutId);
		try {
			Calendar todayCalendar = Calendar.getInstance(General.timeZone);
			// Hour, minute and second are zeroed so today and the target are compared at the start
			// of their days in General.timeZone.
			todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
			todayCalendar.set(Calendar.MINUTE, 0);
			todayCalendar.set(Calendar.SECOND, 0);

			Date today = todayCalendar.getTime();
			long todayMidnight = todayCalendar.getTimeInMillis();

			int year = todayCalendar.get(Calendar.YEAR);

			Calendar targetCalendar = Calendar.getInstance(General.timeZone);
			
			// Calendar months are 0-based, so month 12 becomes 11.
			targetCalendar.set(targetYear, targetMonth - 1, targetDay, 0, 0, 0);

			// Once the target date has passed, count down to next year's
			Date targetDate = targetCalendar.getTime();
			// Example for month 1, day 1: on any later day of targetYear the target becomes month
			// 1, day 1 of targetYear + 1.
			if (today.after(targetDate)) {
				targetCalendar.set(targetYear + 1, targetMonth - 1, targetDay, 0,
						0, 0);
			}
			int days = 0;
			long targetMillis = targetCalendar.getTimeInMillis();

			if (todayMidnight > targetMillis)
				days = 0;
			else {
				Calendar todayStart = DateTextHelper.calendarAt(todayMidnight);
				Calendar targetStart = DateTextHelper.calendarAt(targetMillis);
				if (todayStart.after(targetStart)) {
					days = 0;
				} else {
					// Whole days between both dates, corrected by their DST offsets
					long todayLocalMillis = todayStart.getTimeInMillis()
							+ todayStart.get(Calendar.DST_OFFSET);
					long targetLocalMillis = targetStart.getTimeInMillis()
							+ targetStart.get(Calendar.DST_OFFSET);
					// Example: across a change where the target's offset is one hour larger, five
					// days span 432,000,000 − 3,600,000 ms raw; adding the offsets restores
					// 432,000,000, so days = 5. A span under a whole day truncates to 0.
					days = (int) ((targetLocalMillis - todayLocalMillis) / (24 * 3600 * 1000));

				}
			}
			// A zero count hides the number, clears its text and switches to the empty background.
			if (days == 0) {
				v.setViewVisibility(R.id.tvDay, View.INVISIBLE);
				v.setTextViewText(R.id.tvDay, "");
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), backgroundEmpty);
				v.setImageViewBitmap(R.id.ivBackground, bmp);
			} else {
				v.setViewVisibility(R.id.tvDay, View.VISIBLE);
				v.setTextViewText(R.id.tvDay, "" + days);
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
						backgroundWithCount);
				v.setImageViewBitmap(R.id.ivBackground, bmp);
			}

			// Bundle.getInt gives 0 for a missing key, which yields a cell size of 0 below.
			int minWidth = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
			int maxWidth = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
			int minHeight = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
			int maxHeight = options
					.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

			int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

			@SuppressWarnings("deprecation")
			boolean isPortrait = context.getResources().getBoolean(
					R.bool.is_portrait);

			// Approximate the widget size in cells from its minimum dimensions
			int x = 0;
			int width = 0;

			// x always equals i, so width becomes the largest i from 0 to 9 with minWidth ≥ 70·i −
			// 30. For example, minWidth 110 gives 2, because 110 ≥ 110 but 110 < 180.
			for (int i = 0; i < 10; i++, x++) {
				if (minWidth >= i * 70 - 30)
					width = x;
			}
			x = 0;
			int height = 0;
			for (int i = 0; i < 10; i++, x++) {
				if (minHeight >= i * 70 - 30)
					height = x;
			}

			try {
				String orientation = "1x2";
				// Portrait reads the size as width×height and landscape as height×width.
				if (isPortrait) {
					orientation = width + "x" + height;
				} else {
					orientation = height + "x" + width;
				}
				// A first figure of 1 gives 12 sp, otherwise a second figure of 1 gives 18 sp, and
				// all other sizes, including 0×0, get 24 sp.
				if (orientation.startsWith("1x")) {
					v.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_SP,
							12.0f);
				} else if (orientation.endsWith("x1")) {
					v.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_SP,
							18.0f);
				} else if (orientation.compareToIgnoreCase("2x1") == 0) {
					v.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_SP,
							18.0f);
				} else if (orientation.compareToIgnoreCase("2x2") == 0) {
					v.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_SP,
							24.0f);
				} else {
					v.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_SP,
							24.0f);
				}
			} catch (Exception ex) {

			}
		} catch (Exception ex) {

		}

		// This lies outside both try blocks, so the click that opens Splash is attached even when
		// filling the views threw partway through.
		Intent intent = new Intent(context, Splash.class);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		v.setOnClickPendingIntent(R.id.layoutWidget, pIntent);
		return v;
	}

	@Override
	public final void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, Bundle options) {
		// Rebuilds only this widget, using the options bundle that came with the change.
		appWidgetManager
				.updateAppWidget(appWidgetId, buildViews(context, options));
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Binds General to this context and loads the zone the views count in.
		General.loadTimeZone(context);
		super.onReceive(context, intent);

		String action = intent.getAction();

		// Other actions are handled only by the super call.
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				|| action.equals(Intent.ACTION_DATE_CHANGED)
				|| action.equals(Intent.ACTION_TIMEZONE_CHANGED)
				|| action.equals(Intent.ACTION_TIME_CHANGED)) {
			updateAllWidgets(context);
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// The appWidgetIds argument is not used; every widget of this subclass is rebuilt.
		updateAllWidgets(context);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

}
