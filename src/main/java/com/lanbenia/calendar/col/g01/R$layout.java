package com.lanbenia.calendar.col.g01;

/**
 * Layout resource IDs, type byte 0x0c under package 0x7f, used for inflation. A value from R$id or
 * R$drawable passed where a layout is expected names no layout, and the lookup throws
 * Resources.NotFoundException. widget_today here (0x7f0c00c1) and R$drawable.widget_today
 * (0x7f080175) share only a name. The same holds for maintenance, theme, widget_today_horizontal
 * and widget_weekly.
 */
public final class R$layout {
	public static int ads_adrect = 0x7f0c001d;
	public static int ads_native = 0x7f0c001e;
	public static int anim_effect_item = 0x7f0c001f;
	public static int animationpicker = 0x7f0c0020;
	public static int calendar_activity_view = 0x7f0c0023;
	public static int calendar_date_cell = 0x7f0c0024;
	public static int calendar_date_gridview = 0x7f0c0025;
	public static int calendar_dow_cell = 0x7f0c0026;
	public static int calendar_layout_view = 0x7f0c0027;
	public static int custom_toast = 0x7f0c0032;
	public static int datepicker_month = 0x7f0c0033;
	public static int datepicker_week = 0x7f0c0034;
	public static int dialog_date_picker = 0x7f0c0045;
	public static int dialog_dont_ask_ok_cancel = 0x7f0c0046;
    public static int dialog_event = 0x7f0c0047;
    public static int dialog_ok_cancel = 0x7f0c0048;
    public static int dialog_range_event = 0x7f0c0049;
	public static int dialog_search = 0x7f0c004a;
	public static int dialog_search_tz = 0x7f0c004b;
	public static int filterlistitem = 0x7f0c004e;
    public static int filterselector = 0x7f0c004f;
	public static int icon_grid_item = 0x7f0c0051;
	public static int maincategory = 0x7f0c005d;
	public static int maintenance = 0x7f0c005e;
	public static int offerwall = 0x7f0c009d;
	public static int search_event_item = 0x7f0c00af;
	public static int search_timezone_item = 0x7f0c00b0;
	public static int settings = 0x7f0c00b4;
	public static int splash = 0x7f0c00b5;
	public static int swipeselector_circle_item = 0x7f0c00b8;
	public static int swipeselector_content_item = 0x7f0c00b9;
	public static int swipeselector_layout = 0x7f0c00ba;
	public static int theme = 0x7f0c00bb;
	public static int theme_calendar = 0x7f0c00bc;
	public static int theme_home = 0x7f0c00bd;
	public static int theme_widget = 0x7f0c00be;
	public static int widget_clock = 0x7f0c00c0;
	public static int widget_today = 0x7f0c00c1;
	public static int widget_today_event_item = 0x7f0c00c2;
	public static int widget_today_horizontal = 0x7f0c00c3;
	public static int widget_view_christmas_badge = 0x7f0c00c4;
	public static int widget_view_christmas_scroll = 0x7f0c00c5;
	public static int widget_view_new_year = 0x7f0c00c6;
	public static int widget_view_new_year_round = 0x7f0c00c7;
    public static int widget_view_white = 0x7f0c00c8;
	public static int widget_weekly = 0x7f0c00c9;
	public static int widget_weekly_event_item = 0x7f0c00ca;
	public static int yearmonthdialog_title = 0x7f0c00cb;
	public static int yearmonthdialog_view = 0x7f0c00cc;
}
