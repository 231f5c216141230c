/*
 * Counts down to month 12, day 25 with the scroll layout and drawables.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetViewCDChristmasScroll extends WidgetViewCountDown {

	public WidgetViewCDChristmasScroll() {
		super(R.layout.widget_view_christmas_scroll,
				R.drawable.christmas_scroll, R.drawable.merry_christmas, 12,25);
	}

}
