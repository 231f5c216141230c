/*
 * Binds the today-widget provider to the widget_today_horizontal layout.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetProviderTodayHorizontal extends WidgetProviderTodayBase {

	public WidgetProviderTodayHorizontal() {
		super(R.layout.widget_today_horizontal);
	}

}
