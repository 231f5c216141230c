/*
 * Counts down to month 1, day 1 with the round new-year layout.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetViewCDNewYearRound extends WidgetViewCountDown {

	public WidgetViewCDNewYearRound() {
		super(R.layout.widget_view_new_year_round,
				R.drawable.new_year_countdown_round, R.drawable.new_year, 1,1);
	}

}
