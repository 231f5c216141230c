package com.lanbenia.calendar.col.g01;

/**
 * View IDs, type byte 0x09 under package 0x7f, matched against android:id in layout XML. Like the
 * other classes here, the fields are static but not final. An ID only finds a view inside the
 * hierarchy it is looked up in. findViewById returns null when the current layout has no view with
 * that ID, so code that uses one ID across several layouts has to check for null.
 */
public final class R$id {
    /**
     * The ad_* IDs run without a gap from 0x7f090048 (ad_advertiser) to 0x7f090052 (ad_store),
     * eleven entries. adViewLarge sorts just before them at 0x7f090047.
     */
    public static int adViewLarge=0x7f090047;
    public static int ad_advertiser=0x7f090048;
    public static int ad_app_icon=0x7f090049;
    public static int ad_body=0x7f09004a;
    public static int ad_call_to_action=0x7f09004b;
    public static int ad_footer=0x7f09004c;
    public static int ad_header=0x7f09004d;
    public static int ad_headline=0x7f09004e;
    public static int ad_media=0x7f09004f;
    public static int ad_price=0x7f090050;
    public static int ad_stars=0x7f090051;
    public static int ad_store=0x7f090052;
    /**
     * This shares its name with R$drawable.add (0x7f080077) but not its value, because the type
     * byte differs (0x09 here, 0x08 there). Passing one where the other is expected finds nothing.
     * The same applies to copy, delete, paste and share.
     */
    public static int add=0x7f090053;
    public static int btnAdd=0x7f09007c;
    public static int btnAddEvent=0x7f09007d;
    public static int btnCalAddEvent=0x7f09007e;
    public static int btnCalendar=0x7f09007f;
    public static int btnCancel=0x7f090080;
    public static int btnCancelDatePicker=0x7f090081;
    public static int btnCancelEdit=0x7f090082;
    public static int btnCancelIcon=0x7f090083;
    public static int btnClose=0x7f090084;
    public static int btnConsent=0x7f090085;
    public static int btnCopy=0x7f090086;
    public static int btnExpand=0x7f090087;
    public static int btnExport=0x7f090088;
    public static int btnImport=0x7f090089;
    public static int btnMainCalendar=0x7f09008a;
    public static int btnMainFb=0x7f09008b;
    public static int btnMainFilter=0x7f09008c;
    public static int btnMainMenu=0x7f09008d;
    public static int btnMainRate=0x7f09008e;
    public static int btnMainSettings=0x7f09008f;
    public static int btnMainShare=0x7f090090;
    public static int btnMainTheme=0x7f090091;
    public static int btnNotificationSetting=0x7f090092;
    public static int btnOK=0x7f090093;
    public static int btnOKDatePicker=0x7f090094;
    public static int btnOKEdit=0x7f090095;
    public static int btnPaste=0x7f090096;
    public static int btnReset=0x7f090097;
    public static int btnShare=0x7f090098;
    public static int buttons_view=0x7f09009a;
    /**
     * calendar_grid (0x7f09009c) and calendar_gridview (0x7f09009d) are separate IDs. A view
     * declared with one of them is not found through the other.
     */
    public static int calendar_grid=0x7f09009c;
    public static int calendar_gridview=0x7f09009d;
    public static int calendar_left_arrow=0x7f09009e;
    public static int calendar_month_year_textview=0x7f09009f;
    public static int calendar_right_arrow=0x7f0900a0;
    public static int calendar_title_view=0x7f0900a1;
    public static int card_view=0x7f0900a4;
    public static int center=0x7f0900a6;
    /**
     * The checkbox IDs chkBadge through chkZodiac run from 0x7f0900af to 0x7f0900bd, fifteen
     * entries with no gap.
     */
    public static int chkBadge=0x7f0900af;
    public static int chkBiometric=0x7f0900b0;
    public static int chkDailyNotification=0x7f0900b1;
    public static int chkDoNotAskAgain=0x7f0900b2;
    public static int chkGoogleCalendar=0x7f0900b3;
    public static int chkGoogleUseOriginalColor=0x7f0900b4;
    public static int chkGrayedPastDate=0x7f0900b5;
    public static int chkLockTimezone=0x7f0900b6;
    public static int chkMoonPhase=0x7f0900b7;
    public static int chkMoveToLast=0x7f0900b8;
    public static int chkNotification=0x7f0900b9;
    public static int chkNotificationSound=0x7f0900ba;
    public static int chkUpdateAllEvents=0x7f0900bb;
    public static int chkWeekOfYear=0x7f0900bc;
    public static int chkZodiac=0x7f0900bd;
    public static int clock_ampm=0x7f0900c4;
    public static int clock_container=0x7f0900c5;
    public static int clock_time=0x7f0900c6;
    public static int content=0x7f0900cf;
    public static int copy = 0x7f0900d4;
    public static int custom_cell = 0x7f0900e3;
    public static int date_weekday=0x7f0900e7;
    /**
     * datepickerView (0x7f0900e8) and datepicker_view (0x7f0900e9) differ only in spelling but are
     * distinct IDs. The spelling used in code must match the one declared in the layout, or the
     * lookup returns null.
     */
    public static int datepickerView=0x7f0900e8;
    public static int datepicker_view=0x7f0900e9;
    public static int day_view_adapter_class=0x7f0900ea;
    public static int delete=0x7f0900f1;
    public static int delete_series=0x7f0900f2;
    public static int drawer=0x7f09010a;
    public static int etEvent=0x7f09011e;
    public static int etInterval=0x7f09011f;
    public static int etNotificationInterval=0x7f090120;
    public static int etTimes=0x7f090121;
    public static int event_item_background=0x7f090122;
    public static int event_item_layout=0x7f090123;

	public static int events_list=0x7f090124;

	public static int flDOW=0x7f090139;
    public static int flToday=0x7f09013a;
	public static int gridAnimEffect=0x7f090147;
	public static int gridIcon = 0x7f090148;
	public static int imageVewHandle=0x7f09015d;
    public static int imageViewSplash=0x7f09015e;
    public static int ivAddImage=0x7f090168;
    public static int ivAlert=0x7f090169;
    public static int ivBackground=0x7f09016a;
    public static int ivCalLineColor=0x7f09016b;
    public static int ivColor = 0x7f09016c;
    public static int ivCopy=0x7f09016d;
    public static int ivCopyAttachment=0x7f09016e;
    public static int ivDelete=0x7f09016f;
    public static int ivDeleteAttachment=0x7f090170;
    public static int ivDrawerHandle=0x7f090171;
    public static int ivErase=0x7f090172;
    public static int ivFavorite=0x7f090173;
    public static int ivIcon=0x7f090174;
    public static int ivMainLineColor=0x7f090175;
    public static int ivNotification=0x7f090176;
    public static int ivOption = 0x7f090177;
    public static int ivPastDateColor=0x7f090178;
    public static int ivPasteAttachment=0x7f090179;
    public static int ivQuestion = 0x7f09017a;
    public static int ivReset=0x7f09017b;
    public static int ivSearch=0x7f09017c;
    public static int ivShare=0x7f09017d;
    public static int ivToday=0x7f09017e;
    public static int iv_tick=0x7f09017f;
    public static int layoutNext=0x7f090185;
    public static int layoutSwipe=0x7f090186;
    public static int layoutToday=0x7f090187;
    public static int layoutWidget=0x7f090188;
	public static int left=0x7f090189;
    public static int linearCalendar=0x7f090190;
    public static int linearContent=0x7f090191;
    public static int linearDOWCell=0x7f090192;
    public static int linearDOWTitleBackColor=0x7f090193;
    public static int linearDOWTitleTextColor=0x7f090194;
    public static int linearLayoutAttachment=0x7f090196;
    public static int linearLayoutButton=0x7f090197;
    public static int linearLayoutButtonAdd=0x7f090198;
    public static int linearLayoutButtonDatePicker=0x7f090199;
    public static int linearLayoutButtonEdit=0x7f09019a;
    public static int linearLayoutContent=0x7f09019b;
    public static int linearLayoutMaintenance=0x7f09019c;
    public static int linearLayoutReset=0x7f09019d;
    public static int linearMainBackground=0x7f09019e;
    public static int linearMainPage=0x7f09019f;
    public static int linearMenu=0x7f0901a0;
    public static int linearlayoutCalendar=0x7f0901a1;
    public static int list=0x7f0901a2;
    public static int listViewFilter=0x7f0901a4;
    public static int llAdViewLarge=0x7f0901a6;
    public static int llAds=0x7f0901a7;
    public static int llContent=0x7f0901a8;
    public static int llDOW=0x7f0901a9;
    public static int llEntryType=0x7f0901aa;
    public static int llEvent=0x7f0901ab;
    public static int llFrom=0x7f0901ac;
    public static int llGoogleCalendar=0x7f0901ad;
    public static int llInterval=0x7f0901ae;
    public static int llPadBottom=0x7f0901af;
    public static int llPadTop=0x7f0901b0;
    public static int llRoot=0x7f0901b1;
    public static int llStatus=0x7f0901b2;
    public static int lvEvent=0x7f0901b5;
    public static int lvResult=0x7f0901b6;
    public static int month_name=0x7f0901d6;
    public static int month_picker=0x7f0901db;
    public static int months_infinite_pager=0x7f0901dd;
    public static int moonDayView = 0x7f0901de;
    public static int move=0x7f0901e0;
    public static int paste=0x7f09022d;
    public static int radDateRange=0x7f09023c;
    public static int radGroupMode=0x7f09023d;
    public static int radSelectDate=0x7f09023e;
    public static int refresh_button=0x7f090243;
    public static int refresh_progress=0x7f090244;
    public static int relAdd=0x7f090246;
    public static int relCalStatusBar=0x7f090247;
    public static int relCalendarLine=0x7f090248;
    public static int relClock=0x7f090249;
    public static int relCustom=0x7f09024a;
    public static int relDatePicker=0x7f09024b;
    public static int relDetail=0x7f09024c;
    public static int relEdit=0x7f09024d;
    public static int relGrayedPastDate=0x7f09024e;
	public static int relGridIcon = 0x7f09024f;
	public static int relHeader=0x7f090250;
    public static int relList=0x7f090251;
    public static int relMain=0x7f090252;
    public static int relMainLine=0x7f090253;
    public static int relMainStatusBar=0x7f090254;
    public static int relMaxEvent=0x7f090255;
    public static int relMonthYearTitle=0x7f090256;
    public static int relMoonPhase=0x7f090257;
    public static int relPastDate=0x7f090258;
    public static int relSearchView=0x7f090259;
    public static int relToday=0x7f09025a;
    public static int relativeLayoutMain=0x7f09025b;
	public static int right = 0x7f09025f;
    public static int rlNotification=0x7f090263;
    public static int rlRepeat=0x7f090264;
    public static int rlRoot=0x7f090265;
    public static int rlStopCondition=0x7f090266;
    public static int rvYearRange=0x7f09026b;
    public static int searchView=0x7f090276;
    public static int share=0x7f090288;
    public static int sliderGoogleCalendarDays=0x7f090293;
    public static int sliderMaxEvent=0x7f090294;
    public static int sliderTextSize=0x7f090295;
    public static int spCalendarType=0x7f09029b;
    public static int spEntryStatus=0x7f09029c;
    public static int spEntryType=0x7f09029d;
    public static int spGoogleAccount=0x7f09029e;
    public static int spHemisphere=0x7f09029f;
    public static int spInterval=0x7f0902a0;
    public static int spLanguage=0x7f0902a1;
    public static int spNotificationBeforeAfter=0x7f0902a2;
    public static int spNotificationIntervalUnit=0x7f0902a3;
    public static int spShowMoreOnCal=0x7f0902a4;
    public static int spStartDOW=0x7f0902a5;
    public static int spStopCondition=0x7f0902a6;
    public static int spTheme=0x7f0902a7;
    public static int svCalendar=0x7f0902c3;
    public static int svWidget=0x7f0902c4;
    /**
     * The six swipeselector_* IDs form one contiguous block, from 0x7f0902c5 to 0x7f0902ca.
     */
    public static int swipeselector_content_description=0x7f0902c5;
    public static int swipeselector_content_title=0x7f0902c6;
    public static int swipeselector_layout_circleContainer=0x7f0902c7;
    public static int swipeselector_layout_leftButton=0x7f0902c8;
    public static int swipeselector_layout_rightButton=0x7f0902c9;
    public static int swipeselector_layout_swipePager=0x7f0902ca;
    public static int swpToday=0x7f0902cc;
    public static int swpUpcoming=0x7f0902cd;
    public static int tabTheme=0x7f0902cf;
    public static int textCalendarType=0x7f0902e1;
    public static int textEndDate=0x7f0902e3;
    public static int textEntryStatus=0x7f0902e4;
    public static int textEntryType=0x7f0902e5;
    public static int textEvery=0x7f0902e6;
    public static int textFirstDOW=0x7f0902e7;
    public static int textFrom=0x7f0902e8;
    public static int textLanguage=0x7f0902e9;
    public static int textNoEvent=0x7f0902ea;
    public static int textRepeat=0x7f0902eb;
    public static int textSelectedDay=0x7f0902ec;
    public static int textSelectedMonth=0x7f0902ed;
    public static int textSelectedYear=0x7f0902ee;
    public static int textStartDate=0x7f0902f2;
    public static int textTheme=0x7f0902f3;
    public static int textTimes=0x7f0902f4;
    public static int textUnit=0x7f0902f6;
    public static int tgbBirthday=0x7f090300;
    public static int tgbEvent=0x7f090301;
    public static int tgbFavorite=0x7f090302;
    public static int tgbTask=0x7f090303;
    public static int thumbImage=0x7f090304;
    public static int title=0x7f090306;
    public static int tvAnimEffect=0x7f09031e;
    public static int tvAppVersion=0x7f09031f;
    public static int tvBackColor = 0x7f090320;
    public static int tvCalLineColor=0x7f090321;
    public static int tvCalTodayColorLabel=0x7f090322;
    public static int tvCity=0x7f090323;
	public static int tvContent=0x7f090324;
    public static int tvCountry=0x7f090325;
	/**
	 * tvDOW is 0x7f090326, exactly one below tvDOW1. Offset arithmetic that starts from tvDOW
	 * instead of tvDOW1 lands one cell early.
	 */
	public static int tvDOW = 0x7f090326;
    /**
     * The seven day-of-week cells are consecutive: tvDOW1 + 6 = 0x7f090327 + 6 = 0x7f09032d =
     * tvDOW7. Offsets from tvDOW1 only hold while no other ID sorts between these names. Referring
     * to each field by name does not depend on that.
     */
    public static int tvDOW1=0x7f090327;
    public static int tvDOW2=0x7f090328;
    public static int tvDOW3=0x7f090329;
    public static int tvDOW4=0x7f09032a;
    public static int tvDOW5=0x7f09032b;
    public static int tvDOW6=0x7f09032c;
    public static int tvDOW7=0x7f09032d;
    /**
     * tvDOWTitle1 to tvDOWTitle7 are also consecutive, from 0x7f09032e to 0x7f090334, starting
     * right after tvDOW7. tvDOWTitle1 + 6 = tvDOWTitle7.
     */
    public static int tvDOWTitle1=0x7f09032e;
    public static int tvDOWTitle2=0x7f09032f;
    public static int tvDOWTitle3=0x7f090330;
    public static int tvDOWTitle4=0x7f090331;
    public static int tvDOWTitle5=0x7f090332;
    public static int tvDOWTitle6=0x7f090333;
    public static int tvDOWTitle7=0x7f090334;
    public static int tvDailyNotificationTime=0x7f090335;
    public static int tvDate=0x7f090336;
    public static int tvDay=0x7f090337;
    public static int tvDesc=0x7f090338;
    public static int tvDummy=0x7f090339;
    public static int tvGoogleAccount=0x7f09033a;
    public static int tvGrayedPastDate=0x7f09033b;
    public static int tvHeader=0x7f09033c;
	public static int tvIcon = 0x7f09033d;
    public static int tvIndicator=0x7f09033e;
    public static int tvMainLineColor=0x7f09033f;
    public static int tvMaintenance=0x7f090340;
    public static int tvMaxEvent=0x7f090341;
    public static int tvMessage = 0x7f090342;
    public static int tvMonthYearTitle=0x7f090343;
    public static int tvMoonPhaseFillColor=0x7f090344;
    public static int tvName=0x7f090345;
    public static int tvNextDate=0x7f090346;
    public static int tvNextEvent=0x7f090347;
    public static int tvNextNumberOfDays=0x7f090348;
    public static int tvNo=0x7f090349;
    public static int tvNotificationTime=0x7f09034a;
    public static int tvOffset=0x7f09034b;
    public static int tvPastDateBackColor=0x7f09034c;
    public static int tvPreview=0x7f09034d;
    public static int tvPrivacyPolicy=0x7f09034e;
    public static int tvRepeat=0x7f09034f;
    public static int tvSelected=0x7f090350;
    public static int tvShowMore=0x7f090351;
    public static int tvShowMoreOnCal=0x7f090352;
    public static int tvStatus=0x7f090353;
    public static int tvTextSize=0x7f090354;
    public static int tvTimezone=0x7f090355;
    public static int tvTitle=0x7f090356;
    public static int tvToday=0x7f090357;
    public static int tvTodayAnimRepeatCount=0x7f090358;
    public static int tvTodayAnimRepeatCountLabel=0x7f090359;
	public static int tvTodayColor = 0x7f09035a;
	public static int tvTodayDate = 0x7f09035b;
	public static int tvTodayEvent = 0x7f09035c;
    public static int tvTodayHeader=0x7f09035d;
    public static int viewMainLine=0x7f090365;
    public static int viewSeparator1=0x7f090366;
    public static int viewSeparator2=0x7f090367;
    public static int viewpagerTheme=0x7f09036f;
    public static int webViewOfferWall=0x7f090373;
    public static int weekday_gridview=0x7f090374;
	public static int widget_clock_root = 0x7f090377;
	public static int widget_header = 0x7f090378;
    public static int year_name = 0x7f090381;
    public static int year_picker = 0x7f090382;
}
