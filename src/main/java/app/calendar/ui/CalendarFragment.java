/*
 * Shows one month at a time in a swipeable pager, under a toolbar of toggles and actions and a
 * weekday header. onCreateView reads its settings from B, builds the toolbar and header, and
 * creates four MonthGridAdapter instances, each tied to one child grid page: the shown month, the
 * next two and the previous one. MonthPageListener keeps the current date and page. applyDate
 * stores month and year, and refreshMonthViews redraws the title, today's number and every
 * adapter. All adapters take their options from the single map that getCalendarData refills from
 * the fragment's fields. keepDateInRange and setCurrentDate need onCreateView to have run first,
 * since they use the pager, its listener and the toolbar views.
 */
package app.calendar.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.RetainInstanceUsageViolation;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.InfiniteViewPager;
import com.lanbenia.calendar.col.g01.R;
import com.lanbenia.calendar.col.g01.SlidingDrawer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import datetime.CalendarDate;
import datetime.DateBuilder;
import util.CalendarUtils;

import net.colindodd.toggleimagebutton.ToggleImageButton;

/**
 * Month calendar with a toolbar and swipeable month pages.
 */
@SuppressLint("DefaultLocale")
public class CalendarFragment extends DialogFragment {
    public InfiniteViewPager monthPager;
    public Button leftArrow, rightArrow;
    public GridView weekdayGrid;

    /**
     * Both start at -1, meaning not chosen yet. refreshMonthViews does nothing until both are set,
     * and onCreateView falls back to today's month when either is still -1.
     */
    public int month = -1;
    public int year = -1;
    /**
     * Filled from "yyyy-MM-dd" strings in onCreateView. getCalendarData puts these list objects
     * into its map, so later edits reach the adapters on the next refresh.
     */
    public final ArrayList<CalendarDate> disabledDates = new ArrayList<>();
    public final ArrayList<CalendarDate> selectedDates = new ArrayList<>();
    /**
     * Reused as the one map getCalendarData returns; it is cleared on every call, so no entry from
     * an earlier call survives.
     */
    public final HashMap<String, Object> originalMap = new HashMap<>();
    public String dialogTitle;

    /**
     * 1 puts Sunday first. onCreateView offsets the weekday header from a known Sunday by
     * startDayOfWeek - 1 days, so 2 starts the week on Monday.
     */
    public int startDayOfWeek = 1;
    public boolean sixWeeksInCalendar = true;
    public TextView monthYearText;
    public RelativeLayout titleView;
    public FrameLayout todayContainer;
    public TextView todayText;
    public ImageView todayIcon, searchIcon, shareIcon;
    public ToggleImageButton taskToggle, calendarToggle, birthdayToggle, favoriteToggle;
    public CalendarDate minDateTime = null;
    public CalendarDate maxDateTime = null;

    public final HashMap backgroundForDateTime = new HashMap<>();
    public final HashMap textColorForDateTime = new HashMap<>();
    /**
     * Once onCreateView runs this is the same list object as monthPager.datesInMonth, so
     * setCurrentDate changes it in place instead of replacing it.
     */
    public ArrayList<CalendarDate> firstPageDays;
    /**
     * Four month adapters, picked by the pager's current page % 4.
     */
    public final ArrayList<MonthGridAdapter> monthAdapters = new ArrayList<>();
    public boolean enableSwipe = true;
    public boolean showNavigationArrows = true;

    public boolean showToolbar = true;
    public boolean enableClickOnDisabledDates = false;
    public ArrayList monthViews;
    /**
     * Holds the pager's current date, page and adapter list. It is created in onCreateView, so the
     * methods that use it need the view to exist first.
     */
    public MonthPageListener pagerAdapter;
    public boolean toolbarVisible = true;
    /**
     * Created lazily in onCreateView and shared by all four grid pages; never reset, so a
     * recreated view reuses the same instances.
     */
    public DayCellClickListener monthClickListener;
    public ItemLongClickListener longClickListener;

    /**
     * Clears originalMap and refills it with the date lists, min and max bounds, start day, week
     * setting and colour maps, then returns that same map. Every adapter therefore holds one
     * shared object, and each later call changes what earlier callers see.
     */
    public final HashMap<String, Object> getCalendarData() {
        HashMap<String, Object> newargs = originalMap;
        newargs.clear();
        newargs.put("disableDates", disabledDates);
        newargs.put("selectedDates", selectedDates);
        newargs.put("_minDateTime", minDateTime);
        newargs.put("_maxDateTime", maxDateTime);
        newargs.put("startDayOfWeek", startDayOfWeek);
        newargs.put("sixWeeksInCalendar", sixWeeksInCalendar);
        newargs.put("_backgroundForDateTimeMap", backgroundForDateTime);
        newargs.put("_textColorForDateTimeMap", textColorForDateTime);
        return newargs;
    }

    /**
     * May be null; applyDate then skips closing the drawer.
     */
    public YearMonthPickerListener hostActivity;

    /**
     * Creates the adapter holding the cells of the given month.
     *
     * @param month the month
     * @param year  the year
     */
    public final MonthGridAdapter createGridAdapter(int month, int year) {
        // Needs an attached activity; the arguments passed are the shared map from
        // getCalendarData.
        MonthGridAdapter cal = new MonthGridAdapter(
                getActivity(), General.cellHeightPx, month, year,
                getCalendarData()
        );
        return cal;
    }

    /**
     * Moves the pager to the previous or next month when the date lies outside the shown month.
     */
    public final void keepDateInRange(CalendarDate date) {
        // The shown month runs from minDate, its first instant, to maxDate, the last nanosecond of
        // its last day. A date inside both bounds moves nothing but still triggers the full
        // refresh below.
        CalendarDate minDate = new CalendarDate(
                year, month,
                1, 0, 0, 0, 0
        );
        minDate.ensureParsed();
        minDate.ensureParsed();
        Integer lastDay = CalendarDate.daysInMonth(minDate.year, minDate.month);
        minDate.ensureParsed();
        CalendarDate maxDate =
                new CalendarDate(
                        minDate.year, minDate.month,
                        lastDay, 23, 59, 59, 999999999
                );
        // A date before the shown month: ended, built from date with build(true, ...), becomes the
        // pager's date and is applied, then updateWeeks runs with A before v is called with A - 1.
        if (date.compareTo(minDate) < 0) {
            CalendarDate ended = new DateBuilder(date).build(true,
                    0, 1, 0, 0, 0, 0, 0);
            pagerAdapter.currentDate = ended;
            pagerAdapter.pagerHost.applyDate(ended);
            int newpos = monthPager.A;
            pagerAdapter.updateWeeks(newpos);
            monthPager.v(newpos - 1);
        } else if (date.compareTo(maxDate) > 0) {
            CalendarDate ended = new DateBuilder(date).build(false,
                    0, 1, 0, 0, 0, 0, 0);
            pagerAdapter.currentDate = ended;
            pagerAdapter.pagerHost.applyDate(ended);
            int newpos = monthPager.A;
            pagerAdapter.updateWeeks(newpos);
            monthPager.v(newpos + 1);
        }
        // Runs on every path with rebind true, so each adapter is notified even when no page
        // moved.
        refreshMonthViews(true);
    }

    public final void refreshMonthViews(boolean rebind) {
        // Skipped while month or year is -1; past this check, todayText and monthYearText must
        // already be inflated.
        if (month != -1 && year != -1) {
            CalendarDate today = CalendarUtils.fromDate(new Date());

            todayText.setText(String.valueOf(today.day));

            Calendar cal = Calendar.getInstance(General.timeZone);
            cal.set(Calendar.YEAR, year);
            // CalendarDate months count from 1 and Calendar.MONTH from 0, so month 3 becomes 2.
            // Only month and year are formatted, so the day is a fixed mid-month 15.
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, 15);

            FragmentActivity activity = getActivity();
            Locale locale = General.getLocale();
            String monthYearFormat = General.getDateFormats(activity, locale).monthYearPattern;
            SimpleDateFormat formatter = new SimpleDateFormat(monthYearFormat, locale);
            formatter.setTimeZone(General.timeZone);

            formatter.setTimeZone(General.timeZone);
            String monthYearStringRepresentation = android.support.v4.media.session.DateTextHelper.format(
                    cal.getTime(), formatter
            );
            // Uses the month-year pattern General gives for its locale and time zone. toUpperCase
            // has no argument, so it follows the device default locale.
            monthYearText.setText(monthYearStringRepresentation.toUpperCase());

            // Each adapter gets the same map, rebuilt selection maps and a fresh today. With
            // rebind false this state is stored but the grids are not told to redraw.
            for (MonthGridAdapter cga : monthAdapters) {
                cga.forceRebind = rebind;
                cga.arguments = getCalendarData();
                cga.loadSelectionMaps();
                cga.today = CalendarUtils.fromDate(new Date());
                if (rebind) {
                    cga.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the date's month and year. When a host activity is set, the four toggles are read
     * and, if its drawer is fully open, the drawer is closed and laid out again; that path needs
     * the view to exist.
     */
    public final void applyDate(CalendarDate date) {
        month = date.month;
        year = date.year;
        YearMonthPickerListener act = this.hostActivity;
        if (act != null) {
            boolean shouldShow = calendarToggle.isChecked();
            boolean taskShouldShow = taskToggle.isChecked();
            boolean bdayShouldShow = birthdayToggle.isChecked();
            boolean favShouldShow = favoriteToggle.isChecked();
            SlidingDrawer sd = act.activity.drawer;
            if (sd.finishedOpen) {
                sd.close();
                sd.invalidate();
                sd.requestLayout();
            }
        }
        // No rebind, so adapters are updated but not notified.
        refreshMonthViews(false);
    }

    /**
     * Shows the month of date on the current page, refilling its adapter and both neighbours.
     */
    public final void setCurrentDate(CalendarDate date) {
        // Order matters: the pager's date is set before updateWeeks runs for the current page, and
        // applyDate follows so title and adapters match. Example: currentPage 6 picks
        // monthAdapters.get(2), whose dates then replace the contents of firstPageDays.
        pagerAdapter.currentDate = date;
        pagerAdapter.updateWeeks(pagerAdapter.currentPage);
        applyDate(date);
        firstPageDays.clear();
        firstPageDays.addAll(monthAdapters.get(pagerAdapter.currentPage % 4).dates);
    }

    /**
     * Both flags take the new value, and the event, task and birthday toggles are reset to checked
     * each time; the favourite toggle keeps its state. A visible toolbar shows search, today and
     * share and hides all four toggles; hiding it does the opposite.
     */
    public final void setToolbarVisible(boolean visible) {
        showToolbar = visible;
        toolbarVisible = visible;
        taskToggle.setChecked(true);
        calendarToggle.setChecked(true);
        birthdayToggle.setChecked(true);
        if (visible) {
            searchIcon.setVisibility(View.VISIBLE);
            todayContainer.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            calendarToggle.setVisibility(View.INVISIBLE);
            taskToggle.setVisibility(View.INVISIBLE);
            birthdayToggle.setVisibility(View.INVISIBLE);
            favoriteToggle.setVisibility(View.INVISIBLE);
        } else {
            searchIcon.setVisibility(View.INVISIBLE);
            todayContainer.setVisibility(View.INVISIBLE);
            shareIcon.setVisibility(View.INVISIBLE);
            calendarToggle.setVisibility(View.VISIBLE);
            taskToggle.setVisibility(View.VISIBLE);
            birthdayToggle.setVisibility(View.VISIBLE);
            favoriteToggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        // onCreateView turns on mRetainInstance under this same mDialog check.
        if (mDialog != null) {
            FragmentStrictMode.logIfDebuggingEnabled(new RetainInstanceUsageViolation(this, "Attempting to get retain instance for fragment " + this));
            FragmentStrictMode.getNearestPolicy(this);
            // A retained dialog must not send its dismiss message when its view goes away
            if (mRetainInstance) {
                mDialog.setDismissMessage(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Settings come from B only when it is non-null. A key missing from B falls back to the
        // default given in its get call, while disabled dates, selected dates, min and max keep
        // their current values.
        if (this.B != null) {
            this.month = this.B.getInt("month", -1);
            this.year = this.B.getInt("year", -1);
            this.dialogTitle = this.B.getString("dialogTitle");
            Dialog dialog = this.mDialog;
            if (dialog != null) {
                // Without a title the dialog requests window feature 1, Window.FEATURE_NO_TITLE,
                // which Android accepts only before the dialog's content is set.
                if (this.dialogTitle != null) {
                    dialog.setTitle(this.dialogTitle);
                } else {
                    dialog.requestWindowFeature(1);
                }
            }
            this.startDayOfWeek = this.B.getInt("startDayOfWeek", 1);
            // Values above 7 wrap, so 8 becomes 1 and 9 becomes 2; values of 7 or less pass
            // unchanged.
            if (this.startDayOfWeek > 7) {
                this.startDayOfWeek = this.startDayOfWeek % 7;
            }
            this.showNavigationArrows = this.B.getBoolean("showNavigationArrows", true);
            this.showToolbar = this.B.getBoolean("showToolbar", true);
            this.enableSwipe = this.B.getBoolean("enableSwipe", true);
            this.sixWeeksInCalendar = this.B.getBoolean("sixWeeksInCalendar", true);
            this.enableClickOnDisabledDates = this.B.getBoolean("enableClickOnDisabledDates", false);
            ArrayList<String> disableDatesList = this.B.getStringArrayList("disableDates");
            // An empty or absent list leaves disabledDates as it was; a non-empty one replaces it
            // entirely.
            if (disableDatesList != null && disableDatesList.size() > 0) {
                this.disabledDates.clear();
                for (String dateString : disableDatesList) {
                    this.disabledDates.add(CalendarUtils.parseDate(dateString, "yyyy-MM-dd"));
                }
            }

            ArrayList<String> selectedDatesList = this.B.getStringArrayList("selectedDates");
            if (selectedDatesList != null && selectedDatesList.size() > 0) {
                this.selectedDates.clear();
                for (String dateString : selectedDatesList) {
                    this.selectedDates.add(CalendarUtils.parseDate(dateString, "yyyy-MM-dd"));
                }
            }

            String minDateTimestamp = this.B.getString("minDate");
            if (minDateTimestamp != null) {
                // Unlike the date lists, min and max are parsed with a null format argument.
                this.minDateTime = CalendarUtils.parseDate(minDateTimestamp, null);
            }

            String maxDateTimestamp = this.B.getString("maxDate");
            if (maxDateTimestamp != null) {
                this.maxDateTime = CalendarUtils.parseDate(maxDateTimestamp, null);
            }
        }

        // Falls back to today's month in the device default zone, not in the General.timeZone used
        // elsewhere.
        if (this.month == -1 || this.year == -1) {
            CalendarDate today = CalendarDate.today(TimeZone.getDefault());
            this.month = today.month;
            this.year = today.year;
        }

        // Only for a dialog: retain instance is switched on, and the fragment is added to its
        // manager's retained set. If no manager is attached yet, it is flagged to be applied
        // later. onDestroyView relies on mRetainInstance to clear the dismiss message.
        if (this.mDialog != null) {
            String message = "Attempting to set retain instance for fragment " + this;
            FragmentStrictMode.logIfDebuggingEnabled(new RetainInstanceUsageViolation(this, message));
            FragmentStrictMode.getNearestPolicy(this);
            this.mRetainInstance = true;
            FragmentManager fragmentManager = this.mFragmentManager;
            if (fragmentManager != null) {
                fragmentManager.mNonConfig.addRetainedFragment(this);
            } else {
                this.mRetainInstanceChangedWhileDetached = true;
            }
        }

        View view = inflater.inflate(R.layout.calendar_layout_view, container, false);
        this.titleView = (RelativeLayout) view.findViewById(R.id.calendar_title_view);
        this.monthYearText = (TextView) view.findViewById(R.id.calendar_month_year_textview);
        this.leftArrow = (Button) view.findViewById(R.id.calendar_left_arrow);
        this.rightArrow = (Button) view.findViewById(R.id.calendar_right_arrow);
        this.todayContainer = (FrameLayout) view.findViewById(R.id.flToday);
        this.todayText = (TextView) view.findViewById(R.id.tvToday);
        this.todayIcon = (ImageView) view.findViewById(R.id.ivToday);
        this.searchIcon = (ImageView) view.findViewById(R.id.ivSearch);
        this.shareIcon = (ImageView) view.findViewById(R.id.ivShare);
        this.taskToggle = (ToggleImageButton) view.findViewById(R.id.tgbTask);
        this.calendarToggle = (ToggleImageButton) view.findViewById(R.id.tgbEvent);
        this.birthdayToggle = (ToggleImageButton) view.findViewById(R.id.tgbBirthday);
        this.favoriteToggle = (ToggleImageButton) view.findViewById(R.id.tgbFavorite);
        // Title, icon and today colours come from General's colour strings through parseColorSafe.
        this.titleView.setBackgroundColor(General.parseColorSafe(General.calMonthYearTitleBackColor));
        this.monthYearText.setTextColor(General.parseColorSafe(General.calMonthYearTitleTextColor));
        this.searchIcon.setColorFilter(General.parseColorSafe(General.calSearchButtonTextColor));
        this.shareIcon.setColorFilter(General.parseColorSafe(General.calShareButtonTextColor));
        this.todayText.setTextColor(General.parseColorSafe(General.calTodayTextColor));
        this.todayIcon.setColorFilter(General.parseColorSafe(General.calTodayTextColor));
        // Each toggle gets two tinted drawables: the first goes to b, the second to a. Task, event
        // and birthday load the same _off image twice and differ only by enabled or disabled tint.
        // Favourite uses separate on and off images with one tint.
        Drawable taskStateOn = CalendarUtils.getDrawable(this.j(), R.drawable.task_off);
        taskStateOn.setTint(this.j().getColor(R.color.image_view_enabled_tintColor));
        Drawable taskStateOff = CalendarUtils.getDrawable(this.j(), R.drawable.task_off);
        taskStateOff.setTint(this.j().getColor(R.color.image_view_disabled_tintColor));
        this.taskToggle.b(taskStateOn);
        this.taskToggle.a(taskStateOff);
        Drawable eventStateOn = CalendarUtils.getDrawable(this.j(), R.drawable.cal_off);
        eventStateOn.setTint(this.j().getColor(R.color.image_view_enabled_tintColor));
        Drawable eventStateOff = CalendarUtils.getDrawable(this.j(), R.drawable.cal_off);
        eventStateOff.setTint(this.j().getColor(R.color.image_view_disabled_tintColor));
        this.calendarToggle.b(eventStateOn);
        this.calendarToggle.a(eventStateOff);
        Drawable bdayStateOn = CalendarUtils.getDrawable(this.j(), R.drawable.birthday_off);
        bdayStateOn.setTint(this.j().getColor(R.color.image_view_enabled_tintColor));
        Drawable bdayStateOff = CalendarUtils.getDrawable(this.j(), R.drawable.birthday_off);
        bdayStateOff.setTint(this.j().getColor(R.color.image_view_disabled_tintColor));
        this.birthdayToggle.b(bdayStateOn);
        this.birthdayToggle.a(bdayStateOff);
        Drawable favStateOn = CalendarUtils.getDrawable(this.j(), R.drawable.favorite_on);
        favStateOn.setTint(this.j().getColor(R.color.favorite_tint_color));
        Drawable favStateOff = CalendarUtils.getDrawable(this.j(), R.drawable.favorite_off);
        favStateOff.setTint(this.j().getColor(R.color.favorite_tint_color));
        this.favoriteToggle.b(favStateOn);
        this.favoriteToggle.a(favStateOff);
        // Task, event and birthday start checked and favourite unchecked. All four start hidden,
        // as setToolbarVisible(true) leaves them.
        this.taskToggle.setChecked(true);
        this.calendarToggle.setChecked(true);
        this.birthdayToggle.setChecked(true);
        this.favoriteToggle.setChecked(false);
        this.taskToggle.setVisibility(View.INVISIBLE);
        this.calendarToggle.setVisibility(View.INVISIBLE);
        this.birthdayToggle.setVisibility(View.INVISIBLE);
        this.favoriteToggle.setVisibility(View.INVISIBLE);
        this.taskToggle.invalidate();
        this.calendarToggle.invalidate();
        this.birthdayToggle.invalidate();
        this.favoriteToggle.invalidate();
        this.todayText.setFocusable(false);
        this.todayIcon.setFocusable(false);
        // Toggles use indices 0 to 3 and the clickable views 0 to 6, each index used once per
        // listener class.
        this.calendarToggle.setOnCheckedChangeListener(new CheckedChangeForwarder(this, 0));
        this.taskToggle.setOnCheckedChangeListener(new CheckedChangeForwarder(this, 1));
        this.birthdayToggle.setOnCheckedChangeListener(new CheckedChangeForwarder(this, 2));
        this.favoriteToggle.setOnCheckedChangeListener(new CheckedChangeForwarder(this, 3));
        this.todayContainer.setOnClickListener(new CalendarActionListener(this, 4));
        this.searchIcon.setOnClickListener(new CalendarActionListener(this, 5));
        this.shareIcon.setOnClickListener(new CalendarActionListener(this, 6));
        this.titleView.setOnClickListener(new CalendarActionListener(this, 0));
        this.monthYearText.setOnClickListener(new CalendarActionListener(this, 1));
        this.leftArrow.setOnClickListener(new CalendarActionListener(this, 2));
        this.rightArrow.setOnClickListener(new CalendarActionListener(this, 3));
        // Arrows are hidden with INVISIBLE rather than GONE, so they keep their layout space.
        if (this.showNavigationArrows = this.showNavigationArrows) {
            this.leftArrow.setVisibility(View.VISIBLE);
            this.rightArrow.setVisibility(View.VISIBLE);
        } else {
            this.leftArrow.setVisibility(View.INVISIBLE);
            this.rightArrow.setVisibility(View.INVISIBLE);
        }

        this.weekdayGrid = (GridView) view.findViewById(R.id.weekday_gridview);
        this.weekdayGrid.setBackgroundColor(General.parseColorSafe(General.calDowTitleBackColor));
        FragmentActivity activity = this.getActivity();
        int weekdayGridLayout = R.layout.calendar_dow_cell;
        ArrayList<String> weekDayLabels = new ArrayList<>();
        Locale locale = General.getLocale();
        // Builds seven upper-cased short weekday names in General's locale, starting from
        // startDayOfWeek. With 2, plusDays(1) lands on 2013-02-18, a Monday, and the labels run
        // Monday to Sunday.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", locale);
        dayFormat.setTimeZone(General.timeZone);
        // 2013-02-17 is a Sunday; shift it to the configured first day of the week
        Integer startYear = 2013;
        Integer startMonth = 2;
        Integer startDay = 17;
        Integer zero = 0;
        CalendarDate weekDay = (new CalendarDate(startYear, startMonth, startDay, zero, zero, zero, zero)).plusDays(this.startDayOfWeek - 1);

        for (int i = 0; i < 7; i++) {
            weekDayLabels.add(dayFormat.format(CalendarUtils.toDate(weekDay)).toUpperCase());
            weekDay = weekDay.plusDays(1);
        }

        DayOfWeekAdapter dayOfWeekAdapter = new DayOfWeekAdapter(activity, weekdayGridLayout, weekDayLabels);
        dayOfWeekAdapter.activity = activity;
        this.weekdayGrid.setAdapter(dayOfWeekAdapter);
        Integer visibleYear = this.year;
        Integer visibleMonth = this.month;
        Integer one = 1;
        Integer none = 0;
        // First day of the shown month at midnight; the pager starts from this date.
        CalendarDate currentDate = new CalendarDate(visibleYear, visibleMonth, one, none, none, none, none);
        this.pagerAdapter = new MonthPageListener(this);
        this.pagerAdapter.currentDate = currentDate;
        // A view made again for the same fragment starts from no adapters.
        this.monthAdapters.clear();
        // Runs once the toggles exist. monthAdapters is empty, so only the title and today number
        // update here.
        this.applyDate(currentDate);
        // firstPageDays starts as the shown month's own date list.
        MonthGridAdapter currentAdapter = this.createGridAdapter(currentDate.month, currentDate.year);
        this.firstPageDays = currentAdapter.dates;
        CalendarDate nextMonth = (new DateBuilder(currentDate)).build(true, none, one, none, none, none, none, none);
        MonthGridAdapter nextAdapter = this.createGridAdapter(nextMonth.month, nextMonth.year);
        CalendarDate afterNextMonth = (new DateBuilder(nextMonth)).build(true, none, one, none, none, none, none, none);
        MonthGridAdapter afterNextAdapter = this.createGridAdapter(afterNextMonth.month, afterNextMonth.year);
        CalendarDate prevMonth = (new DateBuilder(currentDate)).build(false, none, one, none, none, none, none, none);
        MonthGridAdapter prevAdapter = this.createGridAdapter(prevMonth.month, prevMonth.year);
        // List order is fixed: shown month, next, after-next, previous. With page % 4 indexing, a
        // start in March 2024 gives [March, April, May, February].
        this.monthAdapters.add(currentAdapter);
        this.monthAdapters.add(nextAdapter);
        this.monthAdapters.add(afterNextAdapter);
        this.monthAdapters.add(prevAdapter);
        // pagerAdapter.adapters is the same list object as monthAdapters, not a copy.
        this.pagerAdapter.adapters = this.monthAdapters;
        this.monthPager = (InfiniteViewPager) view.findViewById(R.id.months_infinite_pager);
        // Swipe and six-week options are copied onto the pager, and datesInMonth shares
        // firstPageDays.
        this.monthPager.swipeEnabled = this.enableSwipe;
        this.monthPager.sixWeeksInCalendar = this.sixWeeksInCalendar;
        this.monthPager.rowHeight = 0;
        this.monthPager.datesInMonth = this.firstPageDays;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        CalendarFragmentPagerAdapter fragmentPagerAdapter = new CalendarFragmentPagerAdapter(fragmentManager);
        this.monthViews = fragmentPagerAdapter.getFragments();

        // Pairs grid fragment i with adapter i, so getFragments must return at least four
        // CalendarGridFragment entries.
        for (int i = 0; i < 4; i++) {
            CalendarGridFragment gridFragment = (CalendarGridFragment) this.monthViews.get(i);
            gridFragment.dateAdapter = this.monthAdapters.get(i);
            if (this.monthClickListener == null) {
                this.monthClickListener = new DayCellClickListener(4, this);
            }

            gridFragment.itemClickListener = this.monthClickListener;
            if (this.longClickListener == null) {
                this.longClickListener = new ItemLongClickListener(this);
            }

            gridFragment.itemLongClickListener = this.longClickListener;
        }

        MainPagerAdapter infiniteAdapter = new MainPagerAdapter();
        infiniteAdapter.delegate = fragmentPagerAdapter;
        this.monthPager.u(infiniteAdapter);
        this.monthPager.m0 = this.pagerAdapter;
        // Runs after the adapters exist and gives each one the calendar data and today, without
        // notifying.
        this.refreshMonthViews(false);
        return view;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public CalendarFragment() {
    }
}
