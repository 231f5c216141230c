/*
 * Runs the main calendar screen: a month calendar fragment, a sliding drawer with a result list,
 * and dialogs that list, add, edit, copy, paste and share the entries of one day. onCreate loads
 * settings into General, styles the system bars, adds the fragment and wires the drawer and add
 * button. onSaveInstanceState stores the fragment's month, selection and options in a bundle that
 * onCreate hands to the next fragment. The dialogs look up their views by id in the dialog_event
 * layout and pass them to listener objects. Public fields such as selectedDate, startDate,
 * endDate, selectedIcon, selectedColor, pendingTarget and the copy, paste and share buttons carry
 * state between the dialogs, the listeners and onColorSelected.
 */
package com.lanbenia.calendar.col.g01;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.StrictMode;
import android.support.v4.media.session.DateTextHelper;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import strings.StringUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import appset.CombinedHelper;

import comparators.EventComparator;

import callbacks.BitmapCallback;

import insets.WindowInsetsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import listeners.ColorPickerBuilder;
import listeners.ColorPickerDialog;
import listeners.ColorSelectedListener;

import res.ResourceHelper;

import datetime.CalendarDate;

import app.calendar.model.ReminderParts;

import app.calendar.ui.VisibilityToggler;
import app.calendar.ui.GalleryItemClickListener;
import app.calendar.ui.PanelSwitchListener;
import app.calendar.ui.DateRangeClickListener;
import app.calendar.ui.MonthCellDescriptor;
import app.calendar.ui.DialogClickListener;
import app.calendar.ui.DialogDismissListener;
import app.calendar.ui.CalendarListAdapter;
import app.calendar.ui.SaveEventClickListener;
import app.calendar.ui.EventFields;
import app.calendar.ui.ClearFormClickListener;
import app.calendar.ui.RangeApplyListener;
import app.calendar.ui.ConfirmClickListener;
import app.calendar.ui.TabSwitchListener;
import app.calendar.ui.SearchEventAdapter;
import app.calendar.ui.ImageResetListener;
import app.calendar.ui.YearMonthPickerListener;
import app.calendar.ui.AddEventClickListener;
import app.calendar.ui.ViewModeDismissListener;
import app.calendar.ui.SpinnerVisibilityListener;
import app.calendar.ui.PipeInputFilter;
import app.calendar.ui.DateTextUpdater;
import app.calendar.ui.SwipeActionCallback;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.ViewStyle;
import app.calendar.ui.CheckBoxVisibilityListener;
import app.calendar.ui.TimeButtonClickListener;
import app.calendar.ui.EventFormBinder;
import app.calendar.ui.RepeatModeListener;
import app.calendar.ui.CopyEventClickListener;
import app.calendar.ui.CalendarClickListener;
import app.calendar.ui.IconSearchListener;
import app.calendar.ui.DismissRefreshListener;
import app.calendar.ui.DatePickedListener;

import ads.AdsHelper;

import dayview.DayViewAdapter;

/**
 * Implements ColorSelectedListener, so a color picked in the picker arrives through
 * onColorSelected. Several fields are overwritten by whichever dialog was built last, so their
 * values belong to the most recent dialog.
 */
public class CalendarActivity extends MasterActivity implements ColorSelectedListener {

    public static final int DEFAULT_FLAG = 0;

    public CalendarFragment calendarFragment;
    public Dialog eventDialog;
    /**
     * EventFields of the day shown in the event list dialog. showEventListDialog reloads this
     * list, and updateActionButtons scans it to decide whether copy and share are enabled.
     */
    public ArrayList events;
    public ArrayList selectedDates;
    public ArrayList disabledDates;

    public MoonPhaseCalculator moonPhaseCalculator;
    /**
     * Set only by showEventListDialog. While it is null, updateActionButtons returns without doing
     * anything.
     */
    public TextView noEventText;
    public ClipboardManager clipboardManager;
    /**
     * Holds the primary clip from the last readClipboardText call, or null when the clipboard held
     * no clip.
     */
    public ClipData clipData;

    // ViewGroup root view
    public ViewGroup rootView = null ;

    public RelativeLayout mainLayout;
    public LinearLayout padTopView;
    public LinearLayout padBottomView;
    /**
     * One filter instance is placed on the title field of both the list dialog and the edit
     * dialog.
     */
    public PipeInputFilter titleInputFilter;
    /**
     * Spinner-style progress dialog with a please-wait message. Back presses and outside touches
     * cannot dismiss it.
     */
    public ProgressDialog m_progressDialog = null;

    public SlidingDrawer drawer;
    public ExpButton addButton;

    // Events Dialog
    public Date selectedDate;
    /**
     * Start and end of the range being edited in the open dialog. Both dialog builders reset the
     * two values to the tapped date.
     */
    public Date startDate;
    public Date endDate;
    public int selectedIndex;
    // Dialog id of the colour picker: the id of the colour view it was opened from.
    public int calendarMode;
    // Id of the date field (start or end) that the date picker panel fills.
    public int selectedPosition;

    /**
     * showEditEventDialog fills these from the edited entry: editingEntryId from its date field
     * and editingStatus from its flags field.
     */
    public String editingEntryId = "";
    public String editingStatus = "";

    /**
     * Icon name and hex color chosen in the form. An empty string means none. showEditEventDialog
     * loads both from the entry, and onColorSelected replaces selectedColor.
     */
    public String selectedIcon = "";
    public String selectedColor = "";

    /**
     * Color swatch and erase icon of the edit dialog. onColorSelected shows editEraseIcon when the
     * target is ivEventColor.
     */
    public ImageView editColorIcon;
    public ImageView editEraseIcon;
    /**
     * The same two icons in the event list dialog. They are reassigned each time that dialog is
     * rebuilt.
     */
    public ImageView listColorIcon;
    public ImageView listEraseIcon;
    /**
     * onColorSelected makes this view visible when the target is ivColorAddRange.
     */
    public ImageView addRangeColorIcon;

    /**
     * List inside the event list dialog, looked up again on every showEventListDialog call.
     */
    public RecyclerView eventDialogList;
    /**
     * Adapter of whichever list was filled last, the dialog list or the drawer's result list. Each
     * fill replaces it.
     */
    public SearchEventAdapter eventAdapter;
    /**
     * Result list inside the sliding drawer, filled by showMonthEvents.
     */
    public RecyclerView m_result_rec_view;
    public ImageView headerIcon;

    /**
     * Event filter keys read from SETTINGS_FILTER_EVENT. Every event query in this class passes
     * them on: getEvents, showEventListDialog and shareEvents.
     */
    public String filterText = "";
    public int flag = 0;

    // End Events Dialog

    public SwipeActionCallback eventListBinder;
    public int mainPadding;

    /**
     * iconList comes from the icon_list array and is reread in onResume. iconNames is the General
     * list that selectedIcon is matched against.
     */
    public String [] iconList;
    public String [] iconNames;

    /**
     * Copy, paste and share buttons of the latest event list dialog. updateActionButtons tints and
     * enables them.
     */
    public ImageButton copyButton;
    public ImageButton pasteButton;
    public ImageButton shareButton;

    /**
     * Name of the color view that opened the picker, matched ignoring case by onColorSelected, and
     * the view itself. When the name matches, the view must be an ImageView, because it is cast to
     * one.
     */
    public String pendingTarget = "";
    public View pendingView;

    /**
     * Builds the screen in a fixed order: orientation and locale first, then settings, then system
     * bars, theme and layout. Views styled from the settings come next, and the calendar fragment
     * and drawer wiring come last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait builds lock to portrait. Other builds run both General orientation helpers and
        // then request full-sensor orientation.
        if (General.IS_PORT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            General.lockScreenOrientationForFolders(this);
            General.lockScreenOrientationForWeek(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        General.setLocale();

        // Must run before setContentView, because Android does not accept window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getResources() == null) {
            Process.killProcess(Process.myPid());
        }
        iconList = getResources().getStringArray(R.array.icon_list);
        // Local, remote and add-on settings are loaded into General in this order. The date format
        // and icon names read next depend on them.
        General.getSettings(this);
        General.getRemoteSettings(this);
        General.getAddonSettings(this);

        General.localDateFormat = General.getLocalDateFormat();
        iconNames = General.iconNames;

        // On API 35+ WindowInsetsHelper sets the system bar look. It is told, for the status bar
        // color and then the navigation bar color, whether contrastTextColor differs from white.
        // Older versions only color the status bar here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            boolean isDarkBg = General.contrastTextColor(General.parseColor(General.statusBarColor)) != Color.WHITE;
            boolean isDarkStatusBg = General.contrastTextColor(General.parseColor(General.navigationBarColor)) != Color.WHITE;
            WindowInsetsHelper.applySystemBarAppearance(this, isDarkBg, isDarkStatusBg);
        } else {
            // Before API 35 only the status bar color is set on the window. The bottom pad view
            // below still gets the navigation bar color as its background.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColor(General.statusBarColor));
        }

        General.lockScreenOrientationForFolders(this);
        setTheme(R.style.AppTheme);
        // Goes through the overridden setContentView(int). That method inflates the layout and
        // stores its root in rootView, which onDestroy later clears.
        setContentView(R.layout.calendar_activity_view);
        // Builds a VM policy with no checks and installs it, so no StrictMode VM checks are active
        // from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mainLayout = findViewById(R.id.relMain);
        // On API 35 and later, onWindowFocusChanged sizes the top and bottom pad views from
        // General.topInset and General.bottomInset.
        WindowInsetsHelper.recordSystemBarInsets(mainLayout);
        mainLayout.setBackgroundColor(General.parseColor(General.backgroundColor));
        padTopView = findViewById(R.id.llPadTop);
        padBottomView = findViewById(R.id.llPadBottom);
        // The pad views take the status bar and navigation bar colors, so the strips above and
        // below the content match the bars.
        padTopView.setBackgroundColor(General.parseColor(General.statusBarColor));
        padBottomView.setBackgroundColor(General.parseColor(General.navigationBarColor));
        // Places mainLayout below the top pad view. onResume places it again after refreshing the
        // insets.
        AdsHelper.alignBelow(mainLayout, padTopView.getId());

        General.applyDisplaySettings(this);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        addButton = findViewById(R.id.btnAddEvent);
        List rippleViews = new ArrayList<>();
        // The add button gets a single item: the plus drawable tinted with addEventButtonColor.
        ViewStyle viewStyle = ViewStyle.create(this, R.drawable.plus, 15.0F);
        viewStyle.tint = General.parseColor(General.addEventButtonColor);
        rippleViews.add(viewStyle);
        addButton.setItems(rippleViews);

        m_progressDialog = new ProgressDialog(this, 3);
        m_progressDialog.setMessage(getString(R.string.please_wait));
        m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_progressDialog.setIndeterminate(true);
        m_progressDialog.setCancelable(false);
        m_progressDialog.setCanceledOnTouchOutside(false);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        moonPhaseCalculator = new MoonPhaseCalculator();

        // Falls back to General.getFilterKeys when no filter has been saved.
        filterText = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
        titleInputFilter = new PipeInputFilter();
        // A saved cell height replaces the current General value. onResume reads it again.
        General.cellHeightPx = General.prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", General.cellHeightPx);

        // This single dialog is reused by every showEventListDialog call, which replaces its
        // content each time. Its window keeps the status bar color set here.
        eventDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);

        Window window = eventDialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(General.parseColor(General.statusBarColor));

        // Initialize Calendar
        calendarFragment = new CalendarFragment();
        // After a re-creation, the fragment gets back the bundle that onSaveInstanceState stored
        // under CAL_SAVED_STATE. If that key is missing, the fragment gets no arguments at all.
        if (savedInstanceState != null) { // Restore last state
            if (savedInstanceState.containsKey("CAL_SAVED_STATE")) {
                calendarFragment.setArguments(savedInstanceState.getBundle("CAL_SAVED_STATE"));
            }
        } else {  // Initialize calendar for the current month
            Bundle args = new Bundle();
            // Calendar.MONTH is zero-based, so one is added and the fragment's month runs from 1
            // to 12. showMonthEvents subtracts the one again. Example: March gives MONTH 2 and
            // stores month 3.
            Calendar cal = Calendar.getInstance(General.timeZone);

            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));

            // A new calendar swipes between months, shows six week rows and hides the navigation
            // arrows.
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);
            args.putBoolean("showNavigationArrows", false);

            // The start day is stored as a string. The default is General.firstDayOfWeek written
            // as a string.
            String s = General.prefs.getString("SETTINGS_START_DOW", String.valueOf(General.firstDayOfWeek));
            int startDayOfWeek = General.firstDayOfWeek;
            // A stored start day that is not a number falls back to General.firstDayOfWeek.
            try {
                startDayOfWeek = Integer.parseInt(s);
            } catch (NumberFormatException e) {
            }
            args.putInt("startDayOfWeek", startDayOfWeek);

            calendarFragment.setArguments(args);
        }

        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // The add operation is queued on a BackStackRecord of the support fragment manager. A zero
        // container id is rejected before the operation is queued.
        androidx.fragment.app.BackStackRecord fragment = new androidx.fragment.app.BackStackRecord(fragmentManager);
        int containerId = R.id.linearlayoutCalendar;
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        fragment.doAddOp(containerId, calendarFragment, null, 2);

        // Committed without allowing state loss, so a commit made after the state has been saved
        // throws an exception.
        fragment.commitInternal(false);

        final LinearLayout layoutCalender = (LinearLayout) findViewById(R.id.linearlayoutCalendar);
        m_result_rec_view = (RecyclerView) findViewById(R.id.lvResult);

        // The drawer handle shows an up arrow tinted with drawerIconColor. Both drawer callbacks
        // receive this handle view.
        drawer = (SlidingDrawer) findViewById(R.id.drawer);
        ImageView viewHandle = (ImageView) findViewById(R.id.imageVewHandle);
        viewHandle.setImageResource(R.drawable.arrow_up);
        viewHandle.setColorFilter(General.parseColor(General.drawerIconColor));


        drawer.helper = new CombinedHelper(this, 15, viewHandle);
        drawer.closeListener = new BitmapCallback(this, 15, viewHandle);
        // One swipe callback serves both the dialog list and the drawer list. Its bind method is
        // called with each list, that list's adapter and that list's data.
        eventListBinder = new SwipeActionCallback(this, this);
        YearMonthPickerListener listener = new YearMonthPickerListener(this, 1);
        // The fragment's hostActivity field gets a YearMonthPickerListener built on this activity,
        // not the activity itself.
        calendarFragment.hostActivity = listener;
        addButton.setOnClickListener(new CalendarClickListener(this, 3));
    }

    /**
     * Keeps the root so onDestroy can clear its drawables. The cast means the view passed in must
     * be a ViewGroup.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.rootView = (ViewGroup)view;
    }

    /**
     * Inflates with no parent and then calls the View overload, so rootView is set in one place.
     */
    @Override
    public final void setContentView (int resourceView) {
        View view = LayoutInflater.from(this).inflate(resourceView, null);

        setContentView((ViewGroup)view);
    }

    /**
     * Keeps the same rootView bookkeeping for the overload that takes layout params.
     */
    @Override
    public final void setContentView (View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.rootView = (ViewGroup)view;
    }

    /**
     * Writes the fragment's state into a bundle under CAL_SAVED_STATE, the key onCreate reads
     * back. If the fragment is null, nothing is stored.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Calendar
        super.onSaveInstanceState(outState);
        if (calendarFragment != null) {
            // Store values between rotations, re-creations of this activity
            Bundle monthState = new Bundle();
            monthState.putInt("month", calendarFragment.month);
            monthState.putInt("year", calendarFragment.year);
            // The dialog title is stored only when it is set.
            if (calendarFragment.dialogTitle != null) {
                monthState.putString("dialogTitle", calendarFragment.dialogTitle);
            }

            int i;
            // Selected and disabled dates are stored as formatted strings, and only when their
            // list has entries. An empty or null list stores no key, and the disabled list goes
            // under the key disableDates.
            if (calendarFragment.selectedDates != null && calendarFragment.selectedDates.size() > 0) {
                ArrayList stringDates = new ArrayList();

                for (i = 0; i < calendarFragment.selectedDates.size(); ++i) {
                    CalendarDate date = (CalendarDate)calendarFragment.selectedDates.get(i);
                    stringDates.add(date.format("YYYY-MM-DD"));
                }

                monthState.putStringArrayList("selectedDates", stringDates);
            }

            if (calendarFragment.disabledDates != null && calendarFragment.disabledDates.size() > 0) {
                ArrayList stringDates = new ArrayList();

                for (i = 0; i < calendarFragment.disabledDates.size(); ++i) {
                    CalendarDate date = (CalendarDate)calendarFragment.disabledDates.get(i);
                    stringDates.add(date.format("YYYY-MM-DD"));
                }

                monthState.putStringArrayList("disableDates", stringDates);
            }

            // Min and max dates are stored only when set, so a restored fragment without them gets
            // no range keys.
            if (calendarFragment.minDateTime != null) {
                monthState.putString("minDate", calendarFragment.minDateTime.format("YYYY-MM-DD"));
            }

            if (calendarFragment.maxDateTime != null) {
                monthState.putString("maxDate", calendarFragment.maxDateTime.format("YYYY-MM-DD"));
            }

            // The flags and startDayOfWeek are written every time, so a restored fragment keeps
            // its swipe, toolbar, arrow, week-start and six-week settings.
            monthState.putBoolean("showNavigationArrows", calendarFragment.showNavigationArrows);
            monthState.putBoolean("showToolbar", calendarFragment.showToolbar);
            monthState.putBoolean("enableSwipe", calendarFragment.enableSwipe);
            monthState.putInt("startDayOfWeek", calendarFragment.startDayOfWeek);
            monthState.putBoolean("sixWeeksInCalendar", calendarFragment.sixWeeksInCalendar);
            outState.putBundle("CAL_SAVED_STATE", monthState);
        }


    }

    /**
     * Rereads the settings on every resume and refreshes the month views once General reports that
     * the day has changed.
     */
    @Override
    public final void onResume() {
        super.onResume();


        if (getResources() == null) {
            Process.killProcess(Process.myPid());
        }

        String statusText = General.statusText;
        iconList = getResources().getStringArray(R.array.icon_list);

        // A failure at any step skips the steps after it and is dropped, so resume still
        // completes.
        try {
            // The asset manager is assigned only when General has none. showEditEventDialog opens
            // icon files through it.
            if (General.assetManager == null) {
                General.assetManager = getAssets();
            }

            General.getSettings(this);

            General.cellHeightPx = General.prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", General.cellHeightPx);
            General.applyDisplaySettings(this);
            General.refreshSettings(this);
            General.localDateFormat = General.getLocalDateFormat();
            General.updateToday(this);

            // The month views are refreshed only when hasDayChanged returns true.
            if (General.hasDayChanged()) {
                calendarFragment.refreshMonthViews(true);
            }
            // Insets are refreshed before mainLayout is placed below the top pad view again.
            AdsHelper.refreshInsets(this);
            AdsHelper.alignBelow(mainLayout, padTopView.getId());

        } catch (Exception e) {
        }
    }

    /**
     * Requests a garbage collection after pausing. The VM is free to ignore the request.
     */
    @Override
    public final void onPause() {
        super.onPause();
        System.gc();
    }

    /**
     * Clears the drawables of the whole view tree after super.onDestroy, then drops the root
     * reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        recycleViews(rootView);
        rootView = null;
        System.gc();
    }

    /**
     * Only when focus is gained, and only on API 35 and later, do the pad views take the heights
     * of the top and bottom insets. A failure is dropped and the remaining pad keeps its old
     * height.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    ViewGroup.LayoutParams lp = padTopView.getLayoutParams();
                    lp.height = General.topInset;
                    padTopView.setLayoutParams(lp);

                    ViewGroup.LayoutParams lpp = padBottomView.getLayoutParams();
                    lpp.height = General.bottomInset;
                    padBottomView.setLayoutParams(lpp);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * When drawer.finishedOpen is true, back closes the drawer and relayouts it. Otherwise the
     * activity finishes with the left_to_right and right_to_left animations.
     */
    @Override
    public final void onBackPressed() {
        if (drawer.finishedOpen) {
            drawer.close();
            drawer.invalidate();
            drawer.requestLayout();
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    /**
     * If either bound is null, General.collectEvents runs with an empty first argument instead of
     * the ranged query. The result is sorted in place with EventComparator(8) before it is
     * returned. Example: on the folder tab, both queries receive flags "F".
     */
    public final ArrayList getEvents(Date startDate, Date endDate, String entryTypes, boolean isFolderTabActive) {
        String eventFlags = isFolderTabActive ? "F" : "";
        ArrayList result = (startDate == null || endDate == null) ?
            General.collectEvents(this, "", filterText, entryTypes, eventFlags) :
            General.getEventsBetween(this, startDate, endDate, filterText, entryTypes, eventFlags);
        Collections.sort(result, new EventComparator(8));
        return result;
    }

    /**
     * Configures a picker with presets and without an alpha slider, starting at the color parsed
     * from colorText. dialogId is kept on the builder, and the dialog is created under the tag
     * color-picker-dialog.
     */
    public static void showColorPicker(CalendarActivity activity, int dialogId, String colorText) {
        ColorPickerBuilder colorPickerDialog = ColorPickerDialog.newBuilder();
        colorPickerDialog.dialogType = 1;
        colorPickerDialog.allowPresets = true;
        colorPickerDialog.dialogId = dialogId;
        colorPickerDialog.color = General.parseColor(colorText);
        colorPickerDialog.showAlphaSlider = false;
        colorPickerDialog.titleRes = R.string.fill_color;
        colorPickerDialog.themeRes = R.style.ColorPickerDialogTheme;
        colorPickerDialog.titleColorRes = R.color.textColorPrimary;
        colorPickerDialog.textColorRes = R.color.textColorPrimary;
        colorPickerDialog.cancelTextRes = R.string.cancel;
        colorPickerDialog.okTextRes = R.string.ok;
        colorPickerDialog.customTextRes = R.string.custom;
        colorPickerDialog.presetsTextRes = R.string.standard;
        colorPickerDialog.create().R(activity.getSupportFragmentManager(), "color-picker-dialog");
    }

    /**
     * Shows the events of the month currently displayed by the calendar in the result list.
     */
    public static void showMonthEvents(CalendarActivity activity, String entryTypes, boolean isFolderTabActive) {
        Calendar calendar = Calendar.getInstance(General.timeZone);
        CalendarFragment fragment = activity.calendarFragment;
        // Calendar months are zero-based, hence month - 1. The start is day 1 at 00:00:00 in
        // General.timeZone.
        calendar.set(fragment.year, fragment.month - 1, 1, 0, 0, 0);
        Date monthStart = calendar.getTime();
        // End bound: one month ahead, back one day, then forward one second. Example: month 2 of
        // 2024 gives 2024-02-01 00:00:00 to 2024-02-29 00:00:01.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.SECOND, 1);
        ArrayList monthEvents = activity.getEvents(monthStart, calendar.getTime(), entryTypes, isFolderTabActive);
        // A new adapter replaces eventAdapter, so from here on that field belongs to the drawer
        // list. Its rows use the "d EEEE" pattern.
        activity.eventAdapter = new SearchEventAdapter(activity, monthEvents, true, "d EEEE", new YearMonthPickerListener(activity, 0));
        activity.m_result_rec_view.setLayoutManager(new LinearLayoutManager(1));
        activity.m_result_rec_view.setAdapter(activity.eventAdapter);
        // The shared swipe callback is bound to the drawer list together with the same event list
        // the adapter shows.
        activity.eventListBinder.bind(activity.m_result_rec_view, activity.eventAdapter, monthEvents);
        activity.m_result_rec_view.invalidate();
    }

    /**
     * Needs all three buttons and noEventText, and these exist only after showEventListDialog has
     * run. Before that, the call does nothing.
     */
    public final void updateActionButtons() {
        if (copyButton != null && pasteButton != null && shareButton != null && this.noEventText != null) {
            copyButton.setVisibility(View.VISIBLE);
            pasteButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);

            boolean hasCopyableEvents = false;
            // Copy is enabled only when at least one event has a type other than S, compared
            // ignoring case. A day holding only S entries gets a disabled, tinted copy button.
            for (int i = 0; i < events.size(); ++i) {
                EventFields event = (EventFields)events.get(i);
                if (event.type.compareToIgnoreCase("S") != 0) {
                    hasCopyableEvents = true;
                    break;
                }
            }

            if (!events.isEmpty() && hasCopyableEvents) {
                copyButton.setColorFilter(null);
                copyButton.setEnabled(true);
            } else {
                copyButton.setColorFilter(getColor(R.color.image_view_disabled_tintColor));
                copyButton.setEnabled(false);
            }

            // An empty list shows the no-events text and disables share. Otherwise share is
            // enabled and the text is hidden with INVISIBLE, which keeps its layout space.
            if (events.isEmpty()) {
                this.noEventText.setVisibility(View.VISIBLE);
                shareButton.setColorFilter(getColor(R.color.image_view_disabled_tintColor));
                shareButton.setEnabled(false);
            } else {
                this.noEventText.setVisibility(View.INVISIBLE);
                shareButton.setColorFilter(null);
                shareButton.setEnabled(true);
            }

            // Paste follows the clipboard: no clip, or text that is empty after trimming, disables
            // paste.
            String clipText = readClipboardText();
            if (clipText.isEmpty()) {
                pasteButton.setColorFilter(getColor(R.color.image_view_disabled_tintColor));
                pasteButton.setEnabled(false);
            } else {
                pasteButton.setColorFilter(null);
                pasteButton.setEnabled(true);
            }
        }
    }

    /**
     * Reads text from clipboard.
     */
    public final String readClipboardText() {
        // Reads only the first item of the primary clip and keeps the clip in clipData. Example: "
        // Lunch  " returns "Lunch". A first item with no text returns an empty string.
        clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item.getText() != null) {
                return item.getText().toString().trim();
            }
        }
        return "";
    }

    /**
     * Builds the day's list dialog inside the reused eventDialog. A call while it is showing does
     * nothing. With AddEvent true, the add button is clicked right after show, so its
     * ClearFormClickListener runs as soon as the dialog appears.
     */
    public final void showEventListDialog(Date getCalDate, boolean AddEvent) {
        if (!eventDialog.isShowing()) {
            // The tapped date becomes selectedDate, startDate and endDate, so a new entry starts
            // as a one-day range.
            this.selectedDate = getCalDate;
            Calendar selectedCalendar = Calendar.getInstance(General.timeZone);
            selectedCalendar.setTime(getCalDate);
            int curYear = selectedCalendar.get(Calendar.YEAR);
            // curMonth runs from 1 to 12 and day from 1 to 31. Both feed the moon phase lookup
            // below.
            int curMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            int day = selectedCalendar.get(Calendar.DATE);
            selectedCalendar.set(Calendar.YEAR, curYear);
            selectedCalendar.set(Calendar.MONTH, 11);
            selectedCalendar.set(Calendar.DATE, 31);
            this.startDate = getCalDate;
            this.endDate = getCalDate;

            DateTextHelper.mediumDateFormat(this, General.getLocale());
            // Setting the content again replaces every view, so all views and button fields are
            // looked up fresh on each call.
            eventDialog.setContentView(R.layout.dialog_event);

            final TextView tvDate = eventDialog.findViewById(R.id.tvDate);
            final RelativeLayout relList = eventDialog.findViewById(R.id.relList);
            eventDialogList = eventDialog.findViewById(R.id.list);
            final Button btnAdd = eventDialog.findViewById(R.id.btnAdd);
            copyButton = eventDialog.findViewById(R.id.btnCopy);
            pasteButton = eventDialog.findViewById(R.id.btnPaste);
            shareButton = eventDialog.findViewById(R.id.btnShare);
            final Button btnClose = eventDialog.findViewById(R.id.btnClose);
            this.noEventText = eventDialog.findViewById(R.id.textNoEvent);

            final RelativeLayout relEdit = eventDialog.findViewById(R.id.relEdit);
            ImageView imgIcon = eventDialog.findViewById(R.id.ivIcon);
            final ImageView imageReset = eventDialog.findViewById(R.id.ivReset);
            listColorIcon = eventDialog.findViewById(R.id.ivColor);
            listEraseIcon = eventDialog.findViewById(R.id.ivErase);

            final RelativeLayout rlRepeat = eventDialog.findViewById(R.id.rlRepeat);
            LinearLayout llInterval = eventDialog.findViewById(R.id.llInterval);
            LinearLayout llFrom = eventDialog.findViewById(R.id.llFrom);
            RelativeLayout rlStopCondition = eventDialog.findViewById(R.id.rlStopCondition);
            final EditText etTitle = eventDialog.findViewById(R.id.etEvent);
            final MaterialSpinner spInterval = eventDialog.findViewById(R.id.spInterval);
            final EditText etInterval = eventDialog.findViewById(R.id.etInterval);
            TextView textUnit = eventDialog.findViewById(R.id.textUnit);
            final MaterialSpinner spStopCondition = eventDialog.findViewById(R.id.spStopCondition);
            TextView textStartDate = eventDialog.findViewById(R.id.textStartDate);
            TextView textEndDate = eventDialog.findViewById(R.id.textEndDate);
            TextView textFrom = eventDialog.findViewById(R.id.textFrom);
            TextView textTimes = eventDialog.findViewById(R.id.textTimes);
            final EditText etTimes = eventDialog.findViewById(R.id.etTimes);
            final CheckBox chkMoveToLastDayIfNotExists = eventDialog.findViewById(R.id.chkMoveToLast);
            Button btnOKEdit = eventDialog.findViewById(R.id.btnOKEdit);
            Button btnCancelEdit = eventDialog.findViewById(R.id.btnCancelEdit);

            final RelativeLayout relGridIcon = eventDialog.findViewById(R.id.relGridIcon);
            final GridView gridIcon = eventDialog.findViewById(R.id.gridIcon);
            final Button btnCancelIcon = eventDialog.findViewById(R.id.btnCancelIcon);
            final SearchView searchView = eventDialog.findViewById(R.id.searchView);

            final RelativeLayout relDatePicker = eventDialog.findViewById(R.id.relDatePicker);
            final DatePickerView datePickerView = eventDialog.findViewById(R.id.datepickerView);
            final Button btnCancelDatePicker = eventDialog.findViewById(R.id.btnCancelDatePicker);
            Button btnOKDatePicker = eventDialog.findViewById(R.id.btnOKDatePicker);
            final TextView textSelectedMonth = eventDialog.findViewById(R.id.textSelectedMonth);
            final TextView textSelectedDay = eventDialog.findViewById(R.id.textSelectedDay);
            final TextView textSelectedYear = eventDialog.findViewById(R.id.textSelectedYear);

            TextView tvEntryStatus = eventDialog.findViewById(R.id.textEntryStatus);
            final MaterialSpinner spEntryType = eventDialog.findViewById(R.id.spEntryType);
            final MaterialSpinner spEntryStatus = eventDialog.findViewById(R.id.spEntryStatus);

            final CheckBox chkNotification = eventDialog.findViewById(R.id.chkNotification);
            final RelativeLayout relNotification = eventDialog.findViewById(R.id.rlNotification);
            final MaterialSpinner spIntervalUnit = eventDialog.findViewById(R.id.spNotificationIntervalUnit);
            final MaterialSpinner spBeforeAfter = eventDialog.findViewById(R.id.spNotificationBeforeAfter);
            final EditText etIntervalNotification = eventDialog.findViewById(R.id.etNotificationInterval);
            final TextView tvNotificationTime = eventDialog.findViewById(R.id.tvNotificationTime);
            final CheckBox chkUpdateAllEvents = eventDialog.findViewById(R.id.chkUpdateAllEvents);

            setColorBackground(listColorIcon, 0);
            setAddIconBackground(imgIcon);

            // On API 35 and later, the root gets top and bottom margins equal to the insets, so
            // the content clears the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                LinearLayout llRoot = eventDialog.findViewById(R.id.llRoot);
                ViewGroup.MarginLayoutParams rootParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootParams.setMargins(0, General.topInset, 0, General.bottomInset);
                llRoot.setLayoutParams(rootParams);
            }

            MoonDayView moonDayView = eventDialog.findViewById(R.id.moonDayView);

            ArrayAdapter arrayAdapterReminder = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.event_interval)));
            arrayAdapterReminder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spInterval.setAdapter(arrayAdapterReminder);

            ArrayAdapter arrayAdapterStopCdn = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.event_stop_condition)));
            arrayAdapterStopCdn.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spStopCondition.setAdapter(arrayAdapterStopCdn);

            ArrayAdapter arrayAdapterEntryType = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Entry_Type_Display)));
            arrayAdapterEntryType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spEntryType.setAdapter(arrayAdapterEntryType);

            ArrayAdapter arrayAdapterEntryStatus = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Entry_Status_Display)));
            arrayAdapterEntryStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spEntryStatus.setAdapter(arrayAdapterEntryStatus);

            // Numeric fields start at 1 and show digits without a transformation method.
            // Move-to-last-day starts checked.
            etTitle.setFilters(new InputFilter[]{titleInputFilter});
            etInterval.setTransformationMethod(null);
            etInterval.setText("1");

            etTimes.setTransformationMethod(null);
            etTimes.setText("1");
            chkMoveToLastDayIfNotExists.setChecked(true);

            etIntervalNotification.setTransformationMethod(null);
            etIntervalNotification.setText("1");

            ArrayAdapter arrayAdapterInterval = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Notification_Interval_Unit_Display)));
            arrayAdapterInterval.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spIntervalUnit.setAdapter(arrayAdapterInterval);
            spIntervalUnit.setSelectedIndex(0);

            ArrayAdapter arrayAdapterBeforeAfter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Notification_Before_After_Display)));
            arrayAdapterBeforeAfter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spBeforeAfter.setAdapter(arrayAdapterBeforeAfter);
            spBeforeAfter.setSelectedIndex(0);

            // The notification time keeps its raw value in the tag and a formatted label as its
            // text. The save, add and paste listeners also receive defaultTime.
            String defaultTime = General.getDefaultNotificationTime();
            tvNotificationTime.setTag(defaultTime);
            tvNotificationTime.setText(General.formatTimeLabel(defaultTime));

            // The notification panel starts in step with the checkbox's state in the layout.
            if (chkNotification.isChecked()) {
                relNotification.setVisibility(View.VISIBLE);
            } else {
                relNotification.setVisibility(View.GONE);
            }
            chkNotification.setOnClickListener(new CheckBoxVisibilityListener(chkNotification, relNotification, 0));
            tvNotificationTime.setOnClickListener(new TimeButtonClickListener(this, tvNotificationTime, 0));

            // Events for the date are loaded with filterText into the events field, which
            // updateActionButtons reads.
            events = General.getEventsForDate(this, filterText, this.selectedDate);
            // The adapter gets an EventFormBinder holding the tapped date and every form view and
            // panel of this dialog.
            eventAdapter = new SearchEventAdapter(this, events, false,
                new EventFormBinder(this, getCalDate, etTitle, spInterval, spStopCondition, spEntryType, spEntryStatus, rlRepeat, llFrom, llInterval, rlStopCondition, chkMoveToLastDayIfNotExists,
                    relList, relEdit, relGridIcon, relDatePicker, chkUpdateAllEvents, tvEntryStatus, imgIcon, imageReset, chkNotification, etIntervalNotification, spBeforeAfter, spIntervalUnit, tvNotificationTime, defaultTime, relNotification));

            eventDialogList.setLayoutManager(new LinearLayoutManager(1));
            eventDialogList.setAdapter(this.eventAdapter);
            eventListBinder.bind(eventDialogList, eventAdapter, events);
            eventDialogList.invalidate();

            // Default form layout: the repeat row and date line are visible, while interval, stop
            // condition and move-to-last are hidden. Labels read as a single date with day units.
            rlRepeat.setVisibility(View.VISIBLE);
            llFrom.setVisibility(View.VISIBLE);
            llInterval.setVisibility(View.GONE);
            rlStopCondition.setVisibility(View.GONE);
            chkMoveToLastDayIfNotExists.setVisibility(View.GONE);

            String goDate = DateTextHelper.fullDate(this, getCalDate, General.getLocale());
            tvDate.setText(goDate);
            textStartDate.setText(General.underline(goDate));
            textFrom.setText(R.string.on_date);
            textUnit.setText(R.string.days);
            // The repeat count and the status row start hidden.
            textTimes.setVisibility(View.GONE);
            etTimes.setVisibility(View.GONE);
            tvEntryStatus.setVisibility(View.GONE);
            spEntryStatus.setVisibility(View.GONE);

            try {
                // Phases are computed for the whole month and then indexed by day - 1. Example:
                // the 15th reads index 14. A failure is dropped, the moon view is left without
                // setup, and the dialog still opens.
                this.moonPhaseCalculator.calculate(curYear, curMonth);
                double age = this.moonPhaseCalculator.phaseValues[day - 1];
                int phase = this.moonPhaseCalculator.phaseTypes[day - 1];

                int lightColor = General.parseColor(General.moonLightColor);
                int darkColor = General.parseColor(General.moonDarkColor);

                moonDayView.fillColor = lightColor;
                moonDayView.strokeColor = darkColor;
                // The hemisphere setting falls back to General.hemisphereDefault.
                moonDayView.setup(General.prefs.getString("SETTINGS_HEMISPHERE", General.hemisphereDefault), phase, age);

            } catch (Exception e) {
            }

            if (General.prefs.getBoolean("SETTINGS_SHOW_MOON_PHASE", General.showMoonPhase)) {
                moonDayView.setVisibility(View.VISIBLE);
            } else {
                moonDayView.setVisibility(View.GONE);
            }

            // endDate equals the tapped date here, so the end label shows the same day in long
            // form.
            textEndDate.setText(General.underline(DateTextHelper.longDate(this, endDate, General.getLocale())));

            // The picker covers one year before to ten years after startDate and marks today. It
            // is then reset, given startDate as its selection and scrolled to it.
            markEventDates(datePickerView, this.startDate, 1);
            datePickerView.setDayViewAdapter(new DayViewAdapter());

            List<CalendarDate> dates = Collections.emptyList();
            datePickerView.resetHighlights();
            datePickerView.selectDate(startDate);
            datePickerView.scrollToDate(startDate);

            // The repeat mode, stop condition and entry type spinners each get a listener holding
            // the rows they affect.
            spInterval.onItemSelectedListener = new RepeatModeListener(textFrom, llFrom, llInterval, rlStopCondition, chkMoveToLastDayIfNotExists, textEndDate, textTimes, etTimes, textUnit, 0);
            spStopCondition.onItemSelectedListener = new VisibilityToggler(textEndDate, textTimes, etTimes, 0);
            spEntryType.onItemSelectedListener = new CombinedHelper(spEntryStatus, tvEntryStatus, 16, false);

            // Layout Visibility
            relList.setVisibility(View.VISIBLE);
            // The dialog opens on the list panel. The edit, icon grid and date picker panels share
            // its space and are hidden with INVISIBLE.
            relEdit.setVisibility(View.INVISIBLE);
            relGridIcon.setVisibility(View.INVISIBLE);
            relDatePicker.setVisibility(View.INVISIBLE);
            // Runs only after events, noEventText and the three button fields have been set above,
            // because it reads all of them.
            updateActionButtons();
            imageReset.setVisibility(View.GONE);
            listEraseIcon.setVisibility(View.GONE);

            iconNames = General.iconNames;
            // The icon grid starts with the full icon list and an empty filter. The search view's
            // listener receives the grid.
            gridIcon.setAdapter(new CalendarListAdapter(this, this.iconList, ""));
            gridIcon.setOnItemClickListener(new GalleryItemClickListener(this, imgIcon, imageReset, relList, relEdit, relGridIcon, relDatePicker, 0));
            searchView.setOnQueryTextListener(new IconSearchListener(this, gridIcon, 1));
            imageReset.setOnClickListener(new ImageResetListener(this, imgIcon, imageReset, 1));
            listEraseIcon.setOnClickListener(new CalendarClickListener(this, 4));
            imgIcon.setOnClickListener(new PanelSwitchListener(this, relList, relEdit, relGridIcon, relDatePicker, 0));
            listColorIcon.setOnClickListener(new CalendarClickListener(this, 5));

            // Both date texts open the same picker panel. The two listeners differ only in the
            // target text view and the last argument.
            textStartDate.setOnClickListener(new DateRangeClickListener(this, datePickerView, textStartDate, textSelectedMonth, textSelectedDay, textSelectedYear,
                relDatePicker, relList, relEdit, relGridIcon, 0));

            textEndDate.setOnClickListener(new DateRangeClickListener(this, datePickerView, textEndDate, textSelectedMonth, textSelectedDay, textSelectedYear,
                relDatePicker, relList, relEdit, relGridIcon, 1));

            datePickerView.onDateSelectedListener = new DateTextUpdater(textSelectedMonth, textSelectedDay, textSelectedYear, 1);

            // OK in the picker passes both date texts to DatePickedListener. Cancel goes back
            // through PanelSwitchListener.
            btnOKDatePicker.setOnClickListener(new DatePickedListener(this, textStartDate, datePickerView, textEndDate, relList, relEdit, relGridIcon, relDatePicker, 0));
            btnCancelDatePicker.setOnClickListener(new PanelSwitchListener(this, relList, relEdit, relGridIcon, relDatePicker, 1));

            // Save receives every form view, the tapped date, defaultTime, every panel and
            // AddEvent.
            btnOKEdit.setOnClickListener(new SaveEventClickListener(this, etTitle, spInterval, spStopCondition, spEntryType, spEntryStatus, tvNotificationTime, spIntervalUnit, spBeforeAfter, chkNotification,
                etIntervalNotification, etInterval, etTimes, chkMoveToLastDayIfNotExists, chkUpdateAllEvents, getCalDate, defaultTime, relNotification, rlRepeat,
                llFrom, llInterval, rlStopCondition, relList, relEdit, relGridIcon, relDatePicker, tvEntryStatus, imgIcon, imageReset, AddEvent));

            btnAdd.setOnClickListener(new ClearFormClickListener(this, getCalDate, textStartDate, textEndDate, spStopCondition, etTimes, etTitle, etInterval,
                imgIcon, imageReset, spInterval, chkMoveToLastDayIfNotExists, chkNotification, etIntervalNotification, spBeforeAfter, spIntervalUnit,
                tvNotificationTime, defaultTime, chkUpdateAllEvents, relNotification, rlRepeat, llFrom, llInterval, rlStopCondition,
                relList, relEdit, relGridIcon, relDatePicker));

            // Share and copy use one listener class with the tapped date, told apart by mode 0 and
            // mode 1.
            shareButton.setOnClickListener(new CopyEventClickListener(this, getCalDate, 0));
            copyButton.setOnClickListener(new CopyEventClickListener(this, getCalDate, 1));

            // Paste receives the same form views and panels as save, together with the tapped date
            // and defaultTime.
            pasteButton.setOnClickListener(new RangeApplyListener(this, getCalDate, etTitle, spInterval, spStopCondition, spEntryType,
                spEntryStatus, chkNotification, etIntervalNotification, spBeforeAfter, spIntervalUnit, tvNotificationTime, defaultTime,
                relNotification, rlRepeat, llFrom, llInterval, rlStopCondition, chkMoveToLastDayIfNotExists,
                relList, relEdit, relGridIcon, relDatePicker, tvEntryStatus, imgIcon, imageReset));

            btnClose.setOnClickListener(new CalendarClickListener(this, 6));
            btnCancelIcon.setOnClickListener(new PanelSwitchListener(this, relList, relEdit, relGridIcon, relDatePicker, 2));
            btnCancelEdit.setOnClickListener(new ConfirmClickListener(this, etTitle, AddEvent, relList, relEdit, relGridIcon, relDatePicker));
            eventDialog.setOnDismissListener(new DismissRefreshListener(this, 2));

            // show runs before callOnClick, so the add action acts on a dialog that is already
            // visible.
            eventDialog.show();
            if (AddEvent) {
                btnAdd.callOnClick();
            }
        }
    }

    /**
     * Stores the color as hex in selectedColor before anything else, whatever the target. It then
     * repaints pendingView for whichever of the three names pendingTarget equals, ignoring case,
     * and shows that target's companion icon. A name that matches none of them only updates
     * selectedColor.
     */
    @Override
    public final void onColorSelected(int color) {
        selectedColor = General.colorToHex(color);
        // List Color
        if (pendingTarget.compareToIgnoreCase("ivColor") == 0) {
            setColorBackground((ImageView)pendingView, color);
            ((ImageView)pendingView).invalidate();
            listEraseIcon.setVisibility(View.VISIBLE);
        }

        // Add Range Color
        if (pendingTarget.compareToIgnoreCase("ivColorAddRange") == 0) {
            setColorBackground((ImageView)pendingView, color);
            ((ImageView)pendingView).invalidate();
            addRangeColorIcon.setVisibility(View.VISIBLE);
        }

        // Event Form Color
        if (pendingTarget.compareToIgnoreCase("ivEventColor") == 0) {
            setColorBackground((ImageView)pendingView, color);
            ((ImageView)pendingView).invalidate();
            editEraseIcon.setVisibility(View.VISIBLE);
        }

    }

    public final void setColorBackground(ImageView imgAlphaColor, int color) {
        Resources resources = this.getResources();
        ThreadLocal threadLocal = ResourceHelper.typedValueCache;
        // Mutated, so the colour stays on this view and not on every user of the drawable.
        GradientDrawable gd_1 = (GradientDrawable)resources.getDrawable(
            R.drawable.imageview_border, null).mutate();
        try {
            // If setColor throws, the border keeps the fill from its resource.
            gd_1.setColor(color);
        } catch (Exception err) {
        }

        // Color 0 is fully transparent, so the color placeholder image is shown over the border.
        // Any other color clears the image, leaving only the filled border.
        if (color == 0) {
            imgAlphaColor.setImageResource(R.drawable.color);
        } else {
            imgAlphaColor.setImageDrawable(null);
        }
        imgAlphaColor.setBackground(gd_1);
    }

    /**
     * Puts the add image on a transparent icon border. Any failure is dropped and the view stays
     * as it was.
     */
    public final void setAddIconBackground(ImageView imgAlphaColor) {
        try {
            Resources resources = this.getResources();
            ThreadLocal threadLocal = ResourceHelper.typedValueCache;
            GradientDrawable gd_1 = (GradientDrawable)resources.getDrawable(R.drawable.imageview_icon_border, null);
            try {
                gd_1.setColor(0);
            } catch (Exception err) {
            }
            imgAlphaColor.setImageResource(R.drawable.add);
            imgAlphaColor.setBackground(gd_1);
        } catch (Exception err) {
        }
    }

    /**
     * Recursively clears the backgrounds and images of all views contained within a root {@link View}.
     *
     * @param root View whose children will be recursively un-bound.
     */
    public static void recycleViews(View root) {
        if (root == null) {
            return;
        }

        // Ignore exception
        try {
            // The cast throws for a view that is not a ViewGroup, which ends this step. Children
            // are cleared before their parent.
            ViewGroup vg = (ViewGroup)root;
            for (int i = 0, lenn = vg.getChildCount(); i < lenn; ++i) {
                recycleViews(vg.getChildAt(i));
            }
        } catch (Exception loadable) {
        }

        // Ignore exception
        try {
            root.setBackground(null);
        } catch (Exception loadable) {
        }

        // Ignore exception
        try {
            // Only an ImageView passes this cast, and it also loses its image drawable.
            ImageView iv = (ImageView)root;
            iv.setImageDrawable(null);
            iv.setBackground(null);
        } catch (Exception loadable) {
        }
    }

    /**
     * Sets the picker range around existingMonth and marks today as selected. today is read before
     * minDate moves, so it is the current time, not existingMonth. Example: existingMonth
     * 2024-05-10 gives a range from 2023-05-10 to 2034-05-10.
     */
    public static void markEventDates(DatePickerView datePickerView, Date existingMonth, final int displayMode) {
        Calendar minDate = Calendar.getInstance(General.timeZone);
        Calendar maxDate = Calendar.getInstance(General.timeZone);
        Date today = minDate.getTime();
        minDate.setTime(existingMonth);
        maxDate.setTime(existingMonth);
        minDate.add(Calendar.YEAR, -1);
        maxDate.add(Calendar.YEAR, 10);
        DatePickerView calendarView = (DatePickerView) datePickerView.init(minDate.getTime(), maxDate.getTime()).pickerView;
        // displayMode becomes the selection mode before the first refresh.
        calendarView.selectionMode = displayMode;
        calendarView.refresh();
        Collection selectedDates = Collections.singletonList(today);

        for (Date date : (Collection<Date>) selectedDates) {
            if (date == null) {
                throw new IllegalArgumentException("Selected date must be non-null.");
            }

            // Today is marked only when findMonthCell returns a cell for it. The cell list, a
            // Calendar in the picker's locale and the cell's selected flag are all updated
            // together so they agree.
            MonthCellDescriptor monthDescriptor = calendarView.findMonthCell(date);
            if (monthDescriptor != null) {
                Calendar selectedCal = Calendar.getInstance(General.timeZone, calendarView.locale);
                selectedCal.setTime(date);
                ArrayList selectedCells = calendarView.selectedCells;
                MonthCellDescriptor cellDescriptor = monthDescriptor;
                selectedCells.add(cellDescriptor);
                calendarView.selectedCalendars.add(selectedCal);
                cellDescriptor.selected = true;
            }
        }

        // A second refresh shows the new selection.
        calendarView.refresh();
    }

    /**
     * Shows a separate date picker dialog opened on selectedDate. Its header shows the uppercased
     * month, a two-digit day and the year. OK hands selectedDates and the dialog to
     * DialogClickListener.
     */
    public static void showDatePicker(CalendarActivity activity, final Date selectedDate, final ArrayList selectedDates) {
        // A new dialog is created on every call, with the status bar color set on its window.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(General.parseColor(General.statusBarColor));

        // On API 35 and later, AdsHelper.computeInsets runs first. The window then takes the
        // screen height minus both insets and sits at the top at y = topInset. Example: screen
        // 2400 with insets 100 and 50 gives a 2250 pixel window at y 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            activity.getResources().getDimension(R.dimen.calendar_title_view_height);
            activity.getResources().getDimension(R.dimen.calendar_dow_view_height);
            activity.getResources().getDimension(R.dimen.calendar_buffer_height);
            AdsHelper.computeInsets(activity);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                General.screenHeight - General.topInset - General.bottomInset);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = General.topInset;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }

        dialog.setContentView(R.layout.dialog_date_picker);
        RelativeLayout relDatePicker = (RelativeLayout)dialog.findViewById(R.id.relDatePicker);
        DatePickerView datePickerView = (DatePickerView)dialog.findViewById(R.id.datepickerView);
        Button btnCancelDatePicker = (Button)dialog.findViewById(R.id.btnCancelDatePicker);
        Button btnOKDatePicker = (Button)dialog.findViewById(R.id.btnOKDatePicker);
        TextView textSelectedMonth = (TextView)dialog.findViewById(R.id.textSelectedMonth);
        TextView textSelectedDay = (TextView)dialog.findViewById(R.id.textSelectedDay);
        TextView textSelectedYear = (TextView)dialog.findViewById(R.id.textSelectedYear);

        // Each formatter uses General.timeZone, so the header shows the date in the same zone as
        // the calendar.
        SimpleDateFormat sdf_1 = new SimpleDateFormat("MMM", General.getLocale());
        sdf_1.setTimeZone(General.timeZone);
        textSelectedMonth.setText(sdf_1.format(selectedDate).toUpperCase());

        sdf_1 = new SimpleDateFormat("dd", General.getLocale());
        sdf_1.setTimeZone(General.timeZone);
        textSelectedDay.setText(sdf_1.format(selectedDate));

        sdf_1 = new SimpleDateFormat("y", General.getLocale());
        sdf_1.setTimeZone(General.timeZone);
        textSelectedYear.setText(DateTextHelper.format(selectedDate, sdf_1));
        // Same picker setup as the event dialogs: range and today mark first, then reset, select
        // and scroll to selectedDate.
        markEventDates(datePickerView, selectedDate, 1);
        datePickerView.setDayViewAdapter(new DayViewAdapter());

        List<CalendarDate> dates = Collections.emptyList();
        datePickerView.resetHighlights();

        datePickerView.selectDate(selectedDate);
        datePickerView.scrollToDate(selectedDate);

        datePickerView.onDateSelectedListener = new DateTextUpdater(textSelectedMonth, textSelectedDay, textSelectedYear, 0);

        // OK receives the picker, the original date, the caller's list and this dialog. Cancel
        // passes the dialog to DialogDismissListener.
        btnOKDatePicker.setOnClickListener(new DialogClickListener(activity, datePickerView, selectedDate, selectedDates, dialog));
        btnCancelDatePicker.setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.show();
    }

    /**
     * Returns null when the asset cannot be opened or decoded, or when memory runs out. Otherwise
     * it returns the decoded bitmap.
     */
    public static Bitmap loadAssetBitmap(CalendarActivity calendarActivity, String imagePath) {
        Bitmap bitmap = null;

        try {
            InputStream inputStream = calendarActivity.getAssets().open(imagePath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception | OutOfMemoryError throwable) {
        }

        return bitmap;
    }

    /**
     * Filters events by search text, entry type, favourite flag and year range.
     */
    public static ArrayList filterEvents(ArrayList eventList, int fromYear, int toYear, String query,
                                         boolean includeEvents, boolean includeTasks, boolean includeBirthdays, boolean isFolderTabActive) {
        // Allowed types are letters: events add S and E, tasks T, birthdays B. A type passes when
        // allowedTypes contains it, so an empty type always passes. Example: tasks and birthdays
        // only gives "TB".
        String allowedTypes = new StringBuilder().append(includeEvents ? "SE" : "").append(includeTasks ? "T" : "").append(includeBirthdays ? "B" : "").toString();
        ArrayList result = new ArrayList<>();
        // With a query, an event must contain the trimmed, lowercased text in its custom title or
        // its description, and it must have an allowed type. Example: query " Dentist" matches the
        // description "dentist visit".
        if (query != null && !query.isEmpty()) {
            String searchText = query.toLowerCase().trim();
            for (EventFields event : (ArrayList<EventFields>) eventList) {
                if (!event.customTitle.toLowerCase().contains(searchText) && !event.description.toLowerCase().contains(searchText) || !allowedTypes.contains(event.type)) {
                    continue;
                }
                // On the folder tab, only events whose flags contain F go on to the year test.
                // Every other event is skipped.
                if (isFolderTabActive) {
                    if (event.flags.contains("F")) {
                        int year = 0;
                        try {
                            // The year is the first four characters of the date. A short or
                            // non-numeric date counts as year 0. Example: 20240315 with the range
                            // 2020 to 2025 keeps the event.
                            year = Integer.parseInt(event.date.substring(0, 4));
                        } catch (Exception e) {
                        }
                        if (year >= fromYear && year <= toYear) {
                            result.add(event);
                        }
                    }
                    continue;
                }
                int year = 0;
                try {
                    year = Integer.parseInt(event.date.substring(0, 4));
                } catch (Exception e) {
                }
                if (year >= fromYear && year <= toYear) {
                    result.add(event);
                }
            }
        } else {
            // Without a query, only the type, folder and year tests apply.
            for (EventFields event : (ArrayList<EventFields>) eventList) {
                if (allowedTypes.contains(event.type)) {
                    if (isFolderTabActive) {
                        if (event.flags.contains("F")) {
                            int year = 0;
                            try {
                                year = Integer.parseInt(event.date.substring(0, 4));
                            } catch (Exception e) {
                            }
                            if (year >= fromYear && year <= toYear) {
                                result.add(event);
                            }
                        }
                        continue;
                    }
                    int year = 0;
                    try {
                        year = Integer.parseInt(event.date.substring(0, 4));
                    } catch (Exception e) {
                    }
                    if (year >= fromYear && year <= toYear) {
                        result.add(event);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Collects the entries of calendarId with filterText and type letters SETBG, sorts them with
     * EventComparator(8), and shares them as one plain text message. Nothing is sent when the list
     * is empty.
     */
    public static void shareEvents(final CalendarActivity calendarActivity, final String calendarId) {
        ArrayList eventList = General.collectEvents(
            calendarActivity, calendarId, calendarActivity.filterText, "SETBG", "");

        Collections.sort(eventList, new EventComparator(8));

        StringBuilder combinedEvents = new StringBuilder();
        Iterator eventIterator = eventList.iterator();

        while(eventIterator.hasNext()) {
            EventFields event = (EventFields)eventIterator.next();
            String itemText = event.text;
            String datePart = event.date.trim();

            // A date of exactly four characters is passed with the displayed calendar year to
            // StringUtils.appendAll before parsing. Anything longer than eight characters is cut to its first
            // eight, so only a yyyyMMdd prefix reaches the parser.
            if (datePart.length() == 4) {
                datePart = StringUtils.appendAll(new StringBuilder(), calendarActivity.calendarFragment.year, datePart);
            }

            if (datePart.length() > 8) {
                datePart = datePart.substring(0, 8).trim();
            }

            // Parses as yyyyMMdd with a US locale. On success the date is rewritten in the
            // locale's date format. A failure keeps the raw date text.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            inputFormat.setTimeZone(General.timeZone);

            try {
                Date indexNumber = inputFormat.parse(datePart);
                DateFormat outputFormat = DateFormat.getDateInstance(0, General.getLocale());
                outputFormat.setTimeZone(General.timeZone);
                String string = outputFormat.format(indexNumber);

                datePart = string;
            } catch (Exception combinableAdapter) {
            }

            // Only the first event's date is placed in front as a heading. Later events add just
            // their text, each after a blank line. Example: two events give the date, a blank
            // line, the first text, a blank line, then the second text.
            if (combinedEvents.length() == 0) {
                combinedEvents = new StringBuilder(datePart + "\n\n" + itemText);
            } else {
                combinedEvents.append("\n\n" + itemText);
            }
        }

        if (!eventList.isEmpty()) {
            // Opens the system chooser for a plain text send, with the app name as the subject and
            // the share string as the chooser title.
            Intent i = new Intent("android.intent.action.SEND");
            i.setType("text/plain");
            i.putExtra("android.intent.extra.SUBJECT", General.appName);
            i.putExtra("android.intent.extra.TEXT", combinedEvents.toString());
            calendarActivity.startActivity(Intent.createChooser(i, calendarActivity.getResources().getText(R.string.share)));
        }
    }

    /**
     * Opens a new dialog on the edit panel, filled from cur. Entries of type S, compared ignoring
     * case, get no dialog. It uses the dialog_event layout but takes over editColorIcon and
     * editEraseIcon and the shared fields selectedDate, startDate, endDate, editingEntryId,
     * editingStatus, selectedIcon and selectedColor.
     */
    public final void showEditEventDialog(Date d, EventFields cur) {
        if ((cur.type.compareToIgnoreCase("S") != 0)) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColor(General.statusBarColor));

            // Same window sizing as showDatePicker: full width, screen height minus both insets,
            // pinned at the top inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    General.screenHeight - General.topInset - General.bottomInset);

                WindowManager.LayoutParams params = window.getAttributes();
                params.y = General.topInset;
                params.gravity = Gravity.TOP;
                window.setAttributes(params);
            }


            // These shared fields are overwritten, so any code reading them afterwards sees the
            // edited entry's date.
            this.selectedDate = d;
            Calendar selectedCalendar = Calendar.getInstance(General.timeZone);
            selectedCalendar.setTime(d);
            int curYear = selectedCalendar.get(Calendar.YEAR);
            int curMonth = selectedCalendar.get(Calendar.MONTH) + 1; // zero-based
            int day = selectedCalendar.get(Calendar.DATE);
            selectedCalendar.set(Calendar.YEAR, curYear);
            selectedCalendar.set(Calendar.MONTH, 11);
            selectedCalendar.set(Calendar.DATE, 31);
            this.startDate = d;
            this.endDate = d;

            DateTextHelper.mediumDateFormat(this, General.getLocale());
            dialog.setContentView(R.layout.dialog_event);

            final TextView tvDate = dialog.findViewById(R.id.tvDate);
            final RelativeLayout relList = dialog.findViewById(R.id.relList);

            final RelativeLayout relEdit = dialog.findViewById(R.id.relEdit);
            ImageView imgIcon = dialog.findViewById(R.id.ivIcon);
            final ImageView imageReset = dialog.findViewById(R.id.ivReset);
            editColorIcon = dialog.findViewById(R.id.ivColor);
            editEraseIcon = dialog.findViewById(R.id.ivErase);


            final RelativeLayout rlRepeat = dialog.findViewById(R.id.rlRepeat);
            LinearLayout llInterval = dialog.findViewById(R.id.llInterval);
            LinearLayout llFrom = dialog.findViewById(R.id.llFrom);
            RelativeLayout rlStopCondition = dialog.findViewById(R.id.rlStopCondition);
            final EditText etEvent = dialog.findViewById(R.id.etEvent);
            final MaterialSpinner spInterval = dialog.findViewById(R.id.spInterval);
            final EditText etInterval = dialog.findViewById(R.id.etInterval);
            TextView textUnit = dialog.findViewById(R.id.textUnit);
            final MaterialSpinner spStopCondition = dialog.findViewById(R.id.spStopCondition);
            TextView textStartDate = dialog.findViewById(R.id.textStartDate);
            TextView textEndDate = dialog.findViewById(R.id.textEndDate);
            TextView textFrom = dialog.findViewById(R.id.textFrom);
            TextView textTimes = dialog.findViewById(R.id.textTimes);
            final EditText etTimes = dialog.findViewById(R.id.etTimes);
            final CheckBox chkMoveToLastDayIfNotExists = dialog.findViewById(R.id.chkMoveToLast);
            Button btnOKEdit = dialog.findViewById(R.id.btnOKEdit);
            Button btnCancelEdit = dialog.findViewById(R.id.btnCancelEdit);

            final RelativeLayout relGridIcon = dialog.findViewById(R.id.relGridIcon);
            final GridView gridIcon = dialog.findViewById(R.id.gridIcon);
            final Button btnCancelIcon = dialog.findViewById(R.id.btnCancelIcon);
            final SearchView searchView = dialog.findViewById(R.id.searchView);

            final RelativeLayout relDatePicker = dialog.findViewById(R.id.relDatePicker);
            final DatePickerView datePickerView = dialog.findViewById(R.id.datepickerView);
            final Button btnCancelDatePicker = dialog.findViewById(R.id.btnCancelDatePicker);
            Button btnOKDatePicker = dialog.findViewById(R.id.btnOKDatePicker);
            final TextView textSelectedMonth = dialog.findViewById(R.id.textSelectedMonth);
            final TextView textSelectedDay = dialog.findViewById(R.id.textSelectedDay);
            final TextView textSelectedYear = dialog.findViewById(R.id.textSelectedYear);

            TextView tvEntryStatus = dialog.findViewById(R.id.textEntryStatus);
            final MaterialSpinner spEntryType = dialog.findViewById(R.id.spEntryType);
            final MaterialSpinner spEntryStatus = dialog.findViewById(R.id.spEntryStatus);

            final CheckBox chkNotification = dialog.findViewById(R.id.chkNotification);
            final RelativeLayout relNotification = dialog.findViewById(R.id.rlNotification);
            final MaterialSpinner spIntervalUnit = dialog.findViewById(R.id.spNotificationIntervalUnit);
            final MaterialSpinner spBeforeAfter = dialog.findViewById(R.id.spNotificationBeforeAfter);
            final EditText etIntervalNotification = dialog.findViewById(R.id.etNotificationInterval);
            final TextView tvNotificationTime = dialog.findViewById(R.id.tvNotificationTime);
            final CheckBox chkUpdateAllEvents = dialog.findViewById(R.id.chkUpdateAllEvents);
            MoonDayView moonDayView = dialog.findViewById(R.id.moonDayView);

            // Color and icon start cleared. The entry's own values replace them further down.
            setColorBackground(editColorIcon, 0);
            setAddIconBackground(imgIcon);

            ArrayAdapter arrayAdapterReminder = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.event_interval)));
            arrayAdapterReminder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spInterval.setAdapter(arrayAdapterReminder);

            ArrayAdapter arrayAdapterStopCdn = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.event_stop_condition)));
            arrayAdapterStopCdn.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spStopCondition.setAdapter(arrayAdapterStopCdn);

            ArrayAdapter arrayAdapterEntryType = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Entry_Type_Display)));
            arrayAdapterEntryType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spEntryType.setAdapter(arrayAdapterEntryType);

            ArrayAdapter arrayAdapterEntryStatus = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Entry_Status_Display)));
            arrayAdapterEntryStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spEntryStatus.setAdapter(arrayAdapterEntryStatus);

            etEvent.setFilters(new InputFilter[]{titleInputFilter});
            etInterval.setTransformationMethod(null);
            etInterval.setText("1");

            etTimes.setTransformationMethod(null);
            etTimes.setText("1");
            chkMoveToLastDayIfNotExists.setChecked(true);

            etIntervalNotification.setTransformationMethod(null);
            etIntervalNotification.setText("1");

            ArrayAdapter arrayAdapterInterval = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Notification_Interval_Unit_Display)));
            arrayAdapterInterval.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spIntervalUnit.setAdapter(arrayAdapterInterval);
            spIntervalUnit.setSelectedIndex(0);

            ArrayAdapter arrayAdapterBeforeAfter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, General.toDisplayList(this.getResources().getStringArray(R.array.Notification_Before_After_Display)));
            arrayAdapterBeforeAfter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spBeforeAfter.setAdapter(arrayAdapterBeforeAfter);
            spBeforeAfter.setSelectedIndex(0);

            String defaultTime = General.getDefaultNotificationTime();
            tvNotificationTime.setTag(defaultTime);
            tvNotificationTime.setText(General.formatTimeLabel(defaultTime));

            if (chkNotification.isChecked()) {
                relNotification.setVisibility(View.VISIBLE);
            } else {
                relNotification.setVisibility(View.GONE);
            }
            chkNotification.setOnClickListener(new CheckBoxVisibilityListener(chkNotification, relNotification, 1));
            tvNotificationTime.setOnClickListener(new TimeButtonClickListener(this, tvNotificationTime, 1));

            rlRepeat.setVisibility(View.VISIBLE);
            llFrom.setVisibility(View.VISIBLE);
            llInterval.setVisibility(View.GONE);
            rlStopCondition.setVisibility(View.GONE);
            chkMoveToLastDayIfNotExists.setVisibility(View.GONE);

            String goDate = DateTextHelper.fullDate(this, d, General.getLocale());
            tvDate.setText(goDate);
            textStartDate.setText(General.underline(goDate));
            textFrom.setText(R.string.on_date);
            textUnit.setText(R.string.days);
            textTimes.setVisibility(View.GONE);
            etTimes.setVisibility(View.GONE);
            tvEntryStatus.setVisibility(View.GONE);
            spEntryStatus.setVisibility(View.GONE);
            try {
                this.moonPhaseCalculator.calculate(curYear, curMonth);
                double age = this.moonPhaseCalculator.phaseValues[day - 1];
                int phase = this.moonPhaseCalculator.phaseTypes[day - 1];

                int lightColor = General.parseColor(General.moonLightColor);
                int darkColor = General.parseColor(General.moonDarkColor);

                moonDayView.fillColor = lightColor;
                moonDayView.strokeColor = darkColor;
                moonDayView.setup(General.prefs.getString("SETTINGS_HEMISPHERE", General.hemisphereDefault), phase, age);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (General.prefs.getBoolean("SETTINGS_SHOW_MOON_PHASE", General.showMoonPhase)) {
                moonDayView.setVisibility(View.VISIBLE);
            } else {
                moonDayView.setVisibility(View.GONE);
            }

            textEndDate.setText(General.underline(DateTextHelper.longDate(this, endDate, General.getLocale())));

            markEventDates(datePickerView, this.startDate, 1);

            datePickerView.setDayViewAdapter(new DayViewAdapter());

            List<CalendarDate> dates = Collections.emptyList();
            datePickerView.resetHighlights();
            datePickerView.selectDate(startDate);
            datePickerView.scrollToDate(startDate);

            spInterval.onItemSelectedListener = new RepeatModeListener(textFrom, llFrom, llInterval, rlStopCondition, chkMoveToLastDayIfNotExists, textEndDate, textTimes, etTimes, textUnit, 1);
            spStopCondition.onItemSelectedListener = new VisibilityToggler(textEndDate, textTimes, etTimes, 1);
            // Here entry type changes go to SpinnerVisibilityListener for the status row, while
            // the list dialog uses CombinedHelper.
            spEntryType.onItemSelectedListener = new SpinnerVisibilityListener(spEntryStatus, tvEntryStatus, 1);

            // Layout Visibility
            relList.setVisibility(View.VISIBLE);
            // The panels start in list layout, but the entry-specific setup below switches to the
            // edit panel before the dialog is shown.
            relEdit.setVisibility(View.INVISIBLE);
            relGridIcon.setVisibility(View.INVISIBLE);
            relDatePicker.setVisibility(View.INVISIBLE);
            updateActionButtons();
            imageReset.setVisibility(View.GONE);

            iconNames = General.iconNames;
            gridIcon.setAdapter(new CalendarListAdapter(this, this.iconList, ""));
            gridIcon.setOnItemClickListener(new GalleryItemClickListener(this, imgIcon, imageReset, relList, relEdit, relGridIcon, relDatePicker, 1));
            searchView.setOnQueryTextListener(new IconSearchListener(this, gridIcon, 2));
            imageReset.setOnClickListener(new ImageResetListener(this, imgIcon, imageReset, 2));
            // Panel changes in this dialog go through TabSwitchListener, which takes only the four
            // panels and a mode.
            imgIcon.setOnClickListener(new TabSwitchListener(relList, relEdit, relGridIcon, relDatePicker, 0));
            editEraseIcon.setOnClickListener(new CalendarClickListener(this, 7));
            editColorIcon.setOnClickListener(new CalendarClickListener(this, 8));

            textStartDate.setOnClickListener(new DateRangeClickListener(this, datePickerView, textStartDate, textSelectedMonth, textSelectedDay, textSelectedYear,
                relDatePicker, relList, relEdit, relGridIcon, 2));

            textEndDate.setOnClickListener(new DateRangeClickListener(this, datePickerView, textEndDate, textSelectedMonth, textSelectedDay, textSelectedYear,
                relDatePicker, relList, relEdit, relGridIcon, 3));

            datePickerView.onDateSelectedListener = new DateTextUpdater(textSelectedMonth, textSelectedDay, textSelectedYear, 2);

            btnOKDatePicker.setOnClickListener(new DatePickedListener(this, textStartDate, datePickerView, textEndDate, relList, relEdit, relGridIcon, relDatePicker, 1));

            btnCancelDatePicker.setOnClickListener(new TabSwitchListener(relList, relEdit, relGridIcon, relDatePicker, 1));

            // Save receives the form fields and this dialog itself.
            btnOKEdit.setOnClickListener(new AddEventClickListener(this, spInterval, spStopCondition, spEntryType, spEntryStatus, tvNotificationTime, spIntervalUnit, spBeforeAfter, chkMoveToLastDayIfNotExists,
                etIntervalNotification, etInterval, etEvent, etTimes, chkUpdateAllEvents, chkNotification, dialog));

            btnCancelIcon.setOnClickListener(new TabSwitchListener(relList, relEdit, relGridIcon, relDatePicker, 2));

            btnCancelEdit.setOnClickListener(new ViewModeDismissListener(this, relList, relEdit, relGridIcon, relDatePicker, dialog));

            dialog.setOnDismissListener(new DismissRefreshListener(this, 3));
            this.startDate = d;
            this.endDate = d;

            // editingEntryId holds cur.date and editingStatus holds cur.flags. The title box shows
            // cur.description.
            editingEntryId = cur.date;
            etEvent.setText(cur.description);
            editingStatus = cur.flags;

            // Both repeat spinners go back to their first entry, and every repeat row is hidden.
            spInterval.setSelectedIndex(0);
            spStopCondition.setSelectedIndex(0);
            spEntryType.setSelectedIndex(General.indexOfEntryType(cur.type));
            spEntryStatus.setSelectedIndex(General.indexOfEntryStatus(cur.status));

            rlRepeat.setVisibility(View.GONE);
            llFrom.setVisibility(View.GONE);
            llInterval.setVisibility(View.GONE);
            rlStopCondition.setVisibility(View.GONE);
            chkMoveToLastDayIfNotExists.setVisibility(View.GONE);

            // Unlike the list dialog, this dialog opens straight on the edit panel.
            relList.setVisibility(View.INVISIBLE);
            relEdit.setVisibility(View.VISIBLE);
            relGridIcon.setVisibility(View.INVISIBLE);
            relDatePicker.setVisibility(View.INVISIBLE);

            // Only T entries, compared ignoring case, show the status label and spinner.
            if (cur.type.compareToIgnoreCase("T") == 0) {
                tvEntryStatus.setVisibility(View.VISIBLE);
                spEntryStatus.setVisibility(View.VISIBLE);
            } else {
                tvEntryStatus.setVisibility(View.GONE);
                spEntryStatus.setVisibility(View.GONE);
            }

            // The update-all checkbox appears only when the entry has a non-empty groupId.
            if (cur.groupId.isEmpty()) {
                chkUpdateAllEvents.setVisibility(View.GONE);
            } else {
                chkUpdateAllEvents.setVisibility(View.VISIBLE);
            }

            if (cur.icon.length() > 0) {
                // try-with-resources closes the icon stream on both the success path and the
                // IOException path.
                try (InputStream iconStream = General.assetManager.open(cur.icon)) {
                    // The icon loads from General.assetManager. An IOException falls back to the
                    // add placeholder and clears selectedIcon.
                    imgIcon.setImageBitmap(BitmapFactory.decodeStream(iconStream));

                    imageReset.setVisibility(View.VISIBLE);

                    // selectedIcon takes the exact spelling from General.iconNames. If no name
                    // matches ignoring case, selectedIcon keeps its previous value.
                    for (int i = 0; i < General.iconNames.length; i++) {
                        if (cur.icon.compareToIgnoreCase(General.iconNames[i]) == 0) {
                            selectedIcon = General.iconNames[i];
                            break;
                        }
                    }
                } catch (IOException e) {
                    imgIcon.setImageResource(R.drawable.add);
                    imgIcon.invalidate();
                    imageReset.setVisibility(View.GONE);
                    selectedIcon = "";
                }
            } else {
                imgIcon.setImageResource(R.drawable.add);
                imgIcon.invalidate();
                imageReset.setVisibility(View.GONE);
                selectedIcon = "";
            }

            // A color that parses to 0 counts as no color. Otherwise the swatch is filled, erase
            // is shown and the trimmed colorHex becomes selectedColor. A failure there falls back
            // to the cleared state.
            int color = General.parseColor(cur.colorHex);
            if (color != 0) {
                try {
                    String colorText = cur.colorHex.trim();
                    setColorBackground(editColorIcon, color);
                    editEraseIcon.setVisibility(View.VISIBLE);
                    selectedColor = colorText;
                } catch (Exception e) {
                    setColorBackground(editColorIcon, 0);
                    editColorIcon.invalidate();
                    editEraseIcon.setVisibility(View.GONE);
                    selectedColor = "";
                }
            } else {
                setColorBackground(editColorIcon, 0);
                editColorIcon.invalidate();
                editEraseIcon.setVisibility(View.GONE);
                selectedColor = "";
            }

            String reminder = cur.reminder;
            // An empty reminder resets the notification controls to the defaults a new entry gets
            // and hides the notification panel.
            if (reminder.isEmpty()) {
                chkNotification.setChecked(false);
                etIntervalNotification.setText("1");
                spBeforeAfter.setSelectedIndex(0);
                spIntervalUnit.setSelectedIndex(0);
                tvNotificationTime.setTag(defaultTime);
                tvNotificationTime.setText(General.formatTimeLabel(defaultTime));
                relNotification.setVisibility(View.GONE);
            } else {
                // From the parsed reminder, count fills the interval text, beforeAfter picks the
                // before/after entry, unit picks the unit, and time becomes the time tag and label.
                ReminderParts tokens = General.parseReminder(reminder);

                chkNotification.setChecked(true);
                etIntervalNotification.setText(tokens.count);
                spBeforeAfter.setSelectedIndex(General.indexOfBeforeAfter(tokens.beforeAfter));
                spIntervalUnit.setSelectedIndex(General.indexOfNotificationUnit(tokens.unit));
                tvNotificationTime.setTag(tokens.time);
                tvNotificationTime.setText(General.formatTimeLabel(tokens.time));
                relNotification.setVisibility(View.VISIBLE);
            }

            dialog.show();
        }
    }

}
