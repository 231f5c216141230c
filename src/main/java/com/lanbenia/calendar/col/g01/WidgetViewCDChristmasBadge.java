/*
 * Counts down to month 12, day 25 using the badge layout and drawables.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetViewCDChristmasBadge extends WidgetViewCountDown {

	public WidgetViewCDChristmasBadge() {
		super(R.layout.widget_view_christmas_badge,
				R.drawable.christmas_badge,  R.drawable.merry_christmas, 12, 25);
	}

}
