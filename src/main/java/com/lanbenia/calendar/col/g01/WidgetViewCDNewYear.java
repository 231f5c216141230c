/*
 * Counts down to month 1, day 1 on the new_year layout.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetViewCDNewYear extends WidgetViewCountDown {

	public WidgetViewCDNewYear() {
		super(R.layout.widget_view_new_year,
				R.drawable.new_year_countdown, R.drawable.new_year,
				1,1);
	}
}
