/*
 * Two-day event widget drawn with the widget_view_white layout.
 */
package com.lanbenia.calendar.col.g01;

public class WidgetViewWhite extends WidgetViewTwoDays {

	public WidgetViewWhite() {
		super(R.layout.widget_view_white);
	}

}
