package com.lanbenia.calendar.col.g01;

/**
 * Android resource IDs for drawables, in the form 0xPPTTEEEE: package byte 0x7f, type byte 0x08,
 * then a 16-bit entry index. Each number must match the compiled resource table. A hand-edited
 * value makes a lookup return a different image or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as case labels in a switch, and every use reads the field at run time. For example,
     * add is entry 0x0077 (decimal 119) of type 0x08.
     */
    public static int add=0x7f080077;
    public static int alarm_off=0x7f08007b;
    public static int arrow_down = 0x7f08007c;
    public static int arrow_up=0x7f08007d;
    public static int attachment=0x7f08007e;
    public static int bell=0x7f080082;
    public static int birthday_off=0x7f080083;
    public static int blank=0x7f080084;
    public static int border_grey=0x7f080085;
    public static int button_background_pressed=0x7f08008e;
    public static int button_dialog=0x7f08008f;
    public static int button_disabled_red = 0x7f080090;
    public static int button_normal_red = 0x7f080091;
    public static int button_pressed_red = 0x7f080092;
    public static int cal=0x7f080093;
    public static int cal_day=0x7f080094;
    public static int cal_off=0x7f080095;
    public static int calendar_date_cell_selector = 0x7f080096;
    public static int calendar_next_arrow=0x7f080097;
    public static int calendar_prev_arrow=0x7f080098;
    public static int christmas_badge=0x7f080099;
    public static int christmas_badge_preview=0x7f08009a;
    public static int christmas_scroll=0x7f08009b;
    public static int christmas_scroll_preview=0x7f08009c;
    public static int color=0x7f08009d;
    public static int copy=0x7f0800b2;
    public static int custom_toast_bg=0x7f0800b8;
    public static int datepicker_bg_selector = 0x7f0800b9;
    public static int datepicker_text_selector=0x7f0800ba;
    public static int delete=0x7f0800bc;
    public static int edittext_border=0x7f0800c2;
    public static int favorite_off=0x7f0800c4;
    public static int favorite_on=0x7f0800c5;
    public static int fb=0x7f0800c6;
    public static int filter=0x7f0800c7;
    public static int filter_bg=0x7f0800c8;
    public static int gotoday=0x7f0800cd;
    public static int imageview_border=0x7f0800e4;
    public static int imageview_icon_border=0x7f0800e5;
    public static int item_menu=0x7f0800e7;
    public static int like=0x7f0800e8;
    public static int list_item_background=0x7f0800e9;
    public static int logo=0x7f0800ea;
    public static int maintenance=0x7f0800f7;
    public static int menu=0x7f080102;
    public static int menu_add_new=0x7f080103;
    public static int menu_copy=0x7f080104;
    public static int menu_delete=0x7f080105;
    public static int menu_move=0x7f080106;
    public static int menu_paste=0x7f080107;
    public static int menu_share=0x7f080108;
    public static int merry_christmas=0x7f080109;
    public static int new_year=0x7f080136;
    public static int new_year_countdown=0x7f080137;
    public static int new_year_countdown_preview=0x7f080138;
    public static int new_year_countdown_round=0x7f080139;
    public static int new_year_countdown_round_preview=0x7f08013a;
    public static int notification_logo=0x7f080143;
    public static int paste=0x7f08014b;
    public static int plus=0x7f08014c;
    public static int question=0x7f08014e;
    public static int remove_filter=0x7f08014f;
    public static int repeat=0x7f080150;
    public static int reset=0x7f080151;
    public static int search=0x7f080152;
    public static int search_event_item_bg_bottom_border = 0x7f080153;
    public static int search_event_item_bg_top_border = 0x7f080154;
    public static int setting=0x7f080155;
    public static int settings_maintenance_background=0x7f080156;
    public static int share=0x7f080157;
    public static int shareapp=0x7f080158;
    public static int splashlogo=0x7f080159;
    public static int start=0x7f08015a;
    public static int status_background=0x7f08015b;
    /**
     * In this file the values rise in the same order as the names: status_background is 0x7f08015b
     * and the six status_background_* entries follow from 0x7f08015c to 0x7f080161. Treat all
     * these numbers as build output and do not persist them, since nothing here ties a value to a
     * name across builds.
     */
    public static int status_background_cancelled = 0x7f08015c;
    public static int status_background_completed = 0x7f08015d;
    public static int status_background_deferred = 0x7f08015e;
    public static int status_background_in_progress = 0x7f08015f;
    public static int status_background_not_started = 0x7f080160;
    public static int status_background_on_hold = 0x7f080161;
    public static int status_background_wait_someone_else = 0x7f080162;
    public static int statusbar = 0x7f080163;
    public static int stub=0x7f080164;
    public static int swipe_left=0x7f080166;
    public static int swipe_right = 0x7f080167;
    public static int task=0x7f080168;
    public static int task_off=0x7f080169;
    public static int theme=0x7f08016b;
    public static int tick=0x7f08016c;
    public static int url=0x7f08016f;
    public static int widget_event_item_bg_bottom_border = 0x7f080171;
    public static int widget_event_item_bg_top_border = 0x7f080172;
    public static int widget_event_item_border = 0x7f080173;
    public static int widget_event_item_rounded_bg = 0x7f080174;
    public static int widget_today = 0x7f080175;
    public static int widget_today_horizontal = 0x7f080176;
    public static int widget_weekly = 0x7f080177;
    public static int widget_weekly_background = 0x7f080178;
    public static int widget_white=0x7f080179;
	public static int yearmonthdialog_background=0x7f08017a;
	public static int yearmonthdialog_divider_color = 0x7f08017b;
    public static int youtube=0x7f08017c;
}
