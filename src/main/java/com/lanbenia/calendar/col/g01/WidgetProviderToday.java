/*
 * Binds the today-widget provider to the widget_today layout.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetProviderToday extends WidgetProviderTodayBase {

	public WidgetProviderToday() {
		super(R.layout.widget_today);
	}

}
