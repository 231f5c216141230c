/*
 * Runs the app's main screen, with most shared state held in the static General class and its
 * SharedPreferences. onCreate applies colors, consent and permission requests, builds the button
 * rows and calls loadEvents; onResume calls loadEvents again. In the theme dialog the *Key fields
 * start as copies of General's colors. Element listeners open showColorPicker, and onColorSelected
 * writes the picked hex back into the field and preview named by pendingKey. Import and export
 * leave through startImport or startExport and return in onActivityResult under codes 3, 4 or 5.
 * Permission answers arrive under code 128 and are routed by permissionRequestCode.
 */
package com.lanbenia.calendar.col.g01;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.support.v4.media.session.DateTextHelper;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.y2_2;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import util.CalendarUtils;
import strings.StringUtils;
import app.calendar.listeners.CalendarActionListener;
import listeners.ColorSelectedListener;
import listeners.ColorPickerConfig;
import listeners.ColorPickerFactory;
import app.core.WrapperHolder;
import app.calendar.ui.CalendarListAdapter;
import app.calendar.ui.CategoryColorClickListener;
import app.calendar.ui.CategoryColorListener;
import app.calendar.ui.CategoryHeaderClickListener;
import app.calendar.ui.CategorySliderListener;
import app.calendar.ui.CategoryStyleListener;
import app.calendar.ui.CityItemClickListener;
import app.calendar.ui.ColorPickerClickListener;
import app.calendar.ui.ConsentUtils;
import app.calendar.ui.DialogDismissListener;
import app.calendar.ui.EventFields;
import app.calendar.ui.ExactAlarmClickListener;
import app.calendar.ui.EventRecord;
import app.calendar.ui.MainCategoryClickListener;
import app.calendar.ui.MainPagerAdapter;
import app.calendar.ui.NoOpClickListener;
import app.calendar.ui.PreviewShowListener;
import app.calendar.ui.ResetConfirmListener;
import app.calendar.ui.SettingsSaveListener;
import app.calendar.ui.SliderChangeListener;
import app.calendar.ui.SpinnerTouchListener;
import app.calendar.ui.StringPair;
import app.calendar.ui.SwipeSelectorAdapter;
import app.calendar.ui.TextColorClickListener;
import app.calendar.ui.SearchEventData;
import app.calendar.ui.TimeZoneSearchListener;
import app.calendar.ui.TimedLabel;
import app.calendar.ui.ViewStyle;

import comparators.EventComparator;

import network.NetworkChecker;
import insets.WindowInsetsHelper;
import permissions.NotificationStatus;
import permissions.PermissionChecker;
import accounts.CalendarAccounts;
import datetime.CalendarDate;
import ads.AdsHelper;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Main screen activity. It shows today's events and upcoming events in two swipe selectors, opens
 * the settings, theme and time zone search dialogs, and runs settings import and export. As the
 * ColorSelectedListener it receives every color picked for the theme preview. Picked colors go into
 * the *Key fields rather than into General.
 */
public class MainCategory extends MasterActivity implements ColorSelectedListener {

    public static final int NONE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Builds seven upper-cased abbreviated weekday labels for a week that starts on startDow (1 to
     * 7). It moves a fixed base date forward by startDow - 1 days, then formats seven consecutive
     * days with pattern EEE in General's locale and time zone. For example, startDow 3 formats the
     * base date plus 2 days through the base date plus 8 days. showThemeDialog uses the list for
     * the seven day-title cells, in order.
     */
    public static ArrayList weekdayNames(int startDow) {
        ArrayList weekdays = new ArrayList();
        DateFormat weekdayFormat = new SimpleDateFormat("EEE", General.getLocale());
        weekdayFormat.setTimeZone(General.timeZone);

        // All time fields are zero, so every step lands on the same clock time. Only the plusDays
        // offset below decides which day each label names.
        CalendarDate date = new CalendarDate(2013, 2, 17, (Integer) 0, (Integer) 0, (Integer) 0, (Integer) 0);
        date = date.plusDays(startDow - 1);

        for (int i = 0; i < 7; i++) {
            weekdays.add(weekdayFormat.format(CalendarUtils.toDate(date)).toUpperCase());
            date = date.plusDays(1);
        }

        return weekdays;
    }

    /**
     * Root view captured by the setContentView(View, LayoutParams) override. onDestroy walks it
     * with recycleViews and then drops the reference.
     */
    public ViewGroup contentRoot = null;
    public int spareCount = 0;
    /**
     * These controls belong to the settings dialog. They are stored on the activity so
     * onRequestPermissionsResult can update them after a calendar permission answer, and they stay
     * null until showSettingsDialog has run at least once.
     */
    public CheckBox googleCalendarCheck;
    public LinearLayout googleCalendarLayout;
    public MaterialSpinner googleAccountSpinner;
    public TextView notificationButton;
    public ListView filterListView;
    public LinearLayout padTopLayout;
    public LinearLayout padBottomLayout;
    public CalendarListAdapter listAdapter;
    /**
     * Widget preview colors edited in the theme dialog. showThemeDialog loads them from the
     * SETTINGS_WIDGET_TODAY_* preferences, and onColorSelected replaces them for the keys tcClock,
     * tcAmPm, tvWeekDay and ivSync.
     */
    public String clockColorKey = "";
    public String ampmColorKey = "";
    public String weekdayColorKey = "";
    public String syncColorKey = "";
    public TextView todayColorText;
    /**
     * Line preview inside the theme dialog. An ivMainLineColor pick recolors this view as well as
     * its round swatch.
     */
    public View mainLineView;
    public TextView exportButton;
    public TextView importButton;
    public TextView resetButton;
    public TextView consentButton;
    /**
     * Chooses what a granted code-128 answer does in onRequestPermissionsResult: 0 restarts the
     * activity, 1 runs startExport, 2 runs startImport. The value 33 refreshes the calendar
     * account controls whatever the grant result is. onCreate resets it to 0 before making its own
     * requests.
     */
    public int permissionRequestCode = 0;

    /**
     * Returns the weekday numbers in display order for a week that begins on startDow, wrapping
     * from 7 back to 1. For startDow 5 the result is {5,6,7,1,2,3,4}. A value outside 1 to 7
     * matches no branch and leaves all seven entries at 0. showThemeDialog stores these numbers as
     * the tags of the seven day cells, and onColorSelected reads them back.
     */
    public static int[] weekOrder(int startDow) {
        int[] order = new int[7];
        if (startDow == 1) {
            order[0] = 1;
            order[1] = 2;
            order[2] = 3;
            order[3] = 4;
            order[4] = 5;
            order[5] = 6;
            order[6] = 7;
        } else if (startDow == 2) {
            order[0] = 2;
            order[1] = 3;
            order[2] = 4;
            order[3] = 5;
            order[4] = 6;
            order[5] = 7;
            order[6] = 1;
        } else if (startDow == 3) {
            order[0] = 3;
            order[1] = 4;
            order[2] = 5;
            order[3] = 6;
            order[4] = 7;
            order[5] = 1;
            order[6] = 2;
        } else if (startDow == 4) {
            order[0] = 4;
            order[1] = 5;
            order[2] = 6;
            order[3] = 7;
            order[4] = 1;
            order[5] = 2;
            order[6] = 3;
        } else if (startDow == 5) {
            order[0] = 5;
            order[1] = 6;
            order[2] = 7;
            order[3] = 1;
            order[4] = 2;
            order[5] = 3;
            order[6] = 4;
        } else if (startDow == 6) {
            order[0] = 6;
            order[1] = 7;
            order[2] = 1;
            order[3] = 2;
            order[4] = 3;
            order[5] = 4;
            order[6] = 5;
        } else if (startDow == 7) {
            order[0] = 7;
            order[1] = 1;
            order[2] = 2;
            order[3] = 3;
            order[4] = 4;
            order[5] = 5;
            order[6] = 6;
        }

        return order;
    }

    /**
     * Hex text of the latest picker color. It is set at the start of every onColorSelected call
     * and copied into whichever *Key field the pending key names.
     */
    public String pickedColorHex = "";
    public int pickedIndex = 0;
    /**
     * Time zone id the settings dialog opened with, read from SETTINGS_TIME_ZONE. A blank stored
     * value is replaced by the device zone id.
     */
    public String selectedTimeZone = "";

    /**
     * Builds and shows a full-screen settings dialog for activity. Every spinner and checkbox is
     * filled from SharedPreferences, falling back to General's defaults where a key is missing. OK
     * saves through SettingsSaveListener and Cancel dismisses. Several views are stored in
     * activity fields so permission callbacks can reach them later. Any exception while building
     * is caught, and because show is the last step, the dialog is then never shown.
     */
    public static void showSettingsDialog(final MainCategory activity) {
        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar);
            final Window window = dialog.getWindow();
            // setStatusBarColor on the next line has an effect only while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));

            dialog.setContentView(R.layout.settings);

            // Locales are loaded here, before the language adapter below reads
            // General.localeNames.
            General.loadLocales(activity);

            final RelativeLayout rlRoot = dialog.findViewById(R.id.rlRoot);
            final TextView title = dialog.findViewById(R.id.title);
            final MaterialSpinner spCalendarType = dialog.findViewById(R.id.spCalendarType);
            final MaterialSpinner spTheme = dialog.findViewById(R.id.spTheme);
            final MaterialSpinner spLanguage = dialog.findViewById(R.id.spLanguage);
            final MaterialSpinner spStartDOW = dialog.findViewById(R.id.spStartDOW);
            final MaterialSpinner spShowMoreOnCal = dialog.findViewById(R.id.spShowMoreOnCal);
            CheckBox chkBadge = dialog.findViewById(R.id.chkBadge);
            CheckBox chkDailyNotification = dialog.findViewById(R.id.chkDailyNotification);
            CheckBox chkBiometric = dialog.findViewById(R.id.chkBiometric);
            CheckBox chkNotificationSound = dialog.findViewById(R.id.chkNotificationSound);
            CheckBox chkMoonPhase = dialog.findViewById(R.id.chkMoonPhase);
            CheckBox chkWeekOfYear = dialog.findViewById(R.id.chkWeekOfYear);
            CheckBox chkZodiac = dialog.findViewById(R.id.chkZodiac);
            CheckBox chkLockTimezone = dialog.findViewById(R.id.chkLockTimezone);
            TextView tvTimezone = dialog.findViewById(R.id.tvTimezone);
            TextView textTheme = dialog.findViewById(R.id.textTheme);
            TextView textCalendarType = dialog.findViewById(R.id.textCalendarType);
            TextView tvDailyNotificationTime = dialog.findViewById(R.id.tvDailyNotificationTime);
            MaterialSpinner spHemisphere = dialog.findViewById(R.id.spHemisphere);
            activity.googleCalendarCheck = dialog.findViewById(R.id.chkGoogleCalendar);
            activity.googleAccountSpinner = dialog.findViewById(R.id.spGoogleAccount);
            Slider googleDaysSlider = dialog.findViewById(R.id.sliderGoogleCalendarDays);
            activity.googleCalendarLayout = dialog.findViewById(R.id.llGoogleCalendar);
            TextView tvGoogleCalendarDaysOfWeek = dialog.findViewById(R.id.tvNextNumberOfDays);
            CheckBox chkGoogleUseOriginalColor = dialog.findViewById(R.id.chkGoogleUseOriginalColor);
            //
            WindowInsetsHelper.recordSystemBarInsets(rlRoot);
            activity.exportButton = dialog.findViewById(R.id.btnExport);
            activity.importButton = dialog.findViewById(R.id.btnImport);
            activity.resetButton = dialog.findViewById(R.id.btnReset);
            activity.consentButton = dialog.findViewById(R.id.btnConsent);
            activity.notificationButton = dialog.findViewById(R.id.btnNotificationSetting);
            //
            if (Build.VERSION.SDK_INT >= 35) {
                // From API 35 the window is laid out edge to edge. The root therefore gets top and
                // bottom margins equal to General.topInset and General.bottomInset, so the
                // controls are not drawn under the system bars.
                FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                int topInset = General.topInset;
                mlp.setMargins(0, topInset, 0, General.bottomInset);
                rlRoot.setLayoutParams(mlp);
            }
            // Privacy options are required when the stored requirement status index is 3
            boolean conv;
            // Any exception while reading the consent state leaves conv false and hides the
            // consent button. When the ready flag is false, the index is forced to 1, which also
            // hides it.
            try {
                y2_2 consentInformation = ConsentUtils.consentInformation;
                boolean ready;
                synchronized (consentInformation.d) {
                    ready = consentInformation.f;
                }
                int status = !ready ? 1 : StringUtils.statusIndex(
                        consentInformation.a.b.getString("privacy_options_requirement_status", "UNKNOWN"));
                conv = status == 3;
            } catch (Exception e) {
                conv = false;
            }
            if (conv) activity.consentButton.setVisibility(View.VISIBLE);
            else activity.consentButton.setVisibility(View.GONE);
            if(General.showCalendarTypeSetting) {
                textCalendarType.setVisibility(View.VISIBLE);
                spCalendarType.setVisibility(View.VISIBLE);
            }
            else {
                textCalendarType.setVisibility(View.GONE);
                spCalendarType.setVisibility(View.GONE);
            }
            // The day count in this label comes from googleDaysSlider.c0() cast to int, formatted
            // into show_next_number_of_days. This happens before the saved day count is given to
            // the slider below, and SliderChangeListener is handed this label afterwards.
            String nextNoOfDays = activity.getResources().getString(R.string.show_next_number_of_days);
            tvGoogleCalendarDaysOfWeek.setText(String.format(nextNoOfDays, (int) googleDaysSlider.c0()));
            Button btnOK = dialog.findViewById(R.id.btnOK);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            //
            ArrayAdapter themeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.themeDisplays);
            themeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTheme.setAdapter(themeAdapter);
            ArrayAdapter languageAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.localeNames.toArray(new String[0]));
            ArrayAdapter calendarTypeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.calendarTypeDisplays);
            ArrayAdapter hemisphereAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.toDisplayList(General.hemisphereDisplays));
            //
            languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spLanguage.setAdapter(languageAdapter);
            //
            calendarTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCalendarType.setAdapter(calendarTypeAdapter);
            //
            hemisphereAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spHemisphere.setAdapter(hemisphereAdapter);
            //
            ArrayAdapter dowAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.getWeekdayNames());
            dowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spStartDOW.setAdapter(dowAdapter);
            //
            ArrayAdapter showMoreAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, General.toDisplayList(General.showMoreDisplays));
            showMoreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spShowMoreOnCal.setAdapter(showMoreAdapter);

            // The theme spinner, its label and the biometric checkbox are shown only on API 28 and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spTheme.setVisibility(View.VISIBLE);
                textTheme.setVisibility(View.VISIBLE);
                chkBiometric.setVisibility(View.VISIBLE);
            } else {
                spTheme.setVisibility(View.GONE);
                textTheme.setVisibility(View.GONE);
                chkBiometric.setVisibility(View.GONE);
            }
            title.setOnClickListener(new MainCategoryClickListener(activity, 12));
            //
            spTheme.setOnTouchListener(new SpinnerTouchListener(spTheme, 0));
            //
            spCalendarType.setOnTouchListener(new SpinnerTouchListener(spCalendarType, 1));
            spHemisphere.setOnTouchListener(new SpinnerTouchListener(spHemisphere, 2));
            spStartDOW.setOnTouchListener(new SpinnerTouchListener(spStartDOW, 3));
            spShowMoreOnCal.setOnTouchListener(new SpinnerTouchListener(spShowMoreOnCal, 4));

            //
            googleDaysSlider.b0(new SliderChangeListener(activity, tvGoogleCalendarDaysOfWeek, 1));
            // Load current values
            final SharedPreferences sp = General.prefs;

            // SETTINGS_START_DOW is stored as text, and a non-numeric value falls back to
            // General.firstDayOfWeek. Weekday number 1 to 7 maps to spinner index dowId - 1, so a
            // stored "2" selects the second entry.
            final String startDowRaw = sp.getString("SETTINGS_START_DOW",
                    String.valueOf(General.firstDayOfWeek));
            int dowId = General.firstDayOfWeek;
            try {
                dowId = Integer.parseInt(startDowRaw);
            } catch (NumberFormatException e) {
                dowId = General.firstDayOfWeek;
            }
            spStartDOW.setSelectedIndex(dowId - 1);

            //
            googleDaysSlider.d0(sp.getInt("SETTINGS_GOOGLE_SHOW_NEXT_NO_OF_DAYS", General.googleNextDays));
            //
            String savedHemisphere = sp.getString("SETTINGS_HEMISPHERE", General.hemisphereDefault);
            // The stored value is matched against hemisphereValues ignoring case, and an empty or
            // unknown value keeps index 0. Theme, calendar type and show-more below use the same
            // lookup against their own value arrays.
            int savedHemIndex = 0;
            if(savedHemisphere.length() > 0) {
                for (int i = 0; i < General.hemisphereValues.length; i++) {
                    if (savedHemisphere.compareToIgnoreCase(General.hemisphereValues[i]) == 0) {
                        savedHemIndex = i;
                        break;
                    }
                }
            }
            spHemisphere.setSelectedIndex(savedHemIndex);
            // Dark Mode
            String savedTheme = sp.getString("SETTINGS_DARK_MODE_STATE", General.themeDefault);
            int savedThemeIndex = 0;
            if(savedTheme.length() > 0) {
                for (int i = 0; i < General.themeValues.length; i++) {
                    if (savedTheme.compareToIgnoreCase(General.themeValues[i]) == 0) {
                        savedThemeIndex = i;
                        break;
                    }
                }
            }
            spTheme.setSelectedIndex(savedThemeIndex);
            //
            String savedLanguage = General.getLanguageTag();

            int savedLanguageIndex = General.findLanguageIndex(savedLanguage);
            spLanguage.setSelectedIndex(savedLanguageIndex);
            //
            String savedCalendarTypeStr = General.getCalendarType();
            int savedCalendarTypeIndex = 0;
            if(savedCalendarTypeStr.length() > 0) {
                for (int i = 0; i < General.calendarTypeValues.length; i++) {
                    if (savedCalendarTypeStr.compareToIgnoreCase(General.calendarTypeValues[i]) == 0) {
                        savedCalendarTypeIndex = i;
                        break;
                    }
                }
            }

            spCalendarType.setSelectedIndex(savedCalendarTypeIndex);
            //
            String savedShowMoreStr = sp.getString("SETTINGS_SHOW_MORE_ON_CALENDAR", General.showMoreDefault);
            int savedShowMoreIndex = 0;
            if(savedShowMoreStr.length() > 0) {
                for (int i = 0; i < General.showMoreValues.length; i++) {
                    if (savedShowMoreStr.compareToIgnoreCase(General.showMoreValues[i]) == 0) {
                        savedShowMoreIndex = i;
                        break;
                    }
                }
            }

            spShowMoreOnCal.setSelectedIndex(savedShowMoreIndex);
            //UI State
            chkBadge.setChecked(sp.getBoolean("SETTINGS_CLEAR_BADGE_AFTER_READ", General.clearBadgeAfterRead));
            boolean savedDailyNotification = sp.getBoolean("SETTINGS_SHOW_NOTIFICATION", General.showNotification);
            chkDailyNotification.setChecked(savedDailyNotification);
            //
            String savedNotificationTime = General.getNotificationTime();
            tvDailyNotificationTime.setTag(savedNotificationTime);
            tvDailyNotificationTime.setText(General.formatTimeLabel(savedNotificationTime));

            // The time row is visible only while daily notification is on. Both views are handed
            // to ExactAlarmClickListener below.
            if(savedDailyNotification) tvDailyNotificationTime.setVisibility(View.VISIBLE);
            else tvDailyNotificationTime.setVisibility(View.GONE);
            //
            chkBiometric.setChecked(sp.getBoolean("SETTINGS_ENABLE_BIOMETRIC", General.enableBiometric));
            chkNotificationSound.setChecked(sp.getBoolean("SETTINGS_NOTIFICATION_SOUND", General.notificationSound));
            boolean b = sp.getBoolean("SETTINGS_SHOW_MOON_PHASE", General.showMoonPhase);
            chkMoonPhase.setChecked(b);

            // The hemisphere spinner is shown only while moon phase is on, and both views go to
            // CalendarActionListener code 9.
            if(b) spHemisphere.setVisibility(View.VISIBLE);
            else spHemisphere.setVisibility(View.GONE);
            //
            boolean googleCalendarShow = General.isGoogleCalendarShown();
            activity.googleCalendarCheck.setChecked(googleCalendarShow);

            String savedGoogleAccount = sp.getString("SETTINGS_GOOGLE_ACCOUNT", General.googleAccountDefault);
            boolean savedGoogleUseOriginalColor = sp.getBoolean("SETTINGS_GOOGLE_USE_ORIGINAL_COLOR", General.googleUseOriginalColor);
            chkGoogleUseOriginalColor.setChecked(savedGoogleUseOriginalColor);
            activity.googleCalendarLayout.setVisibility(View.GONE);

            if (googleCalendarShow) {
                int res = PermissionChecker.check(activity, Manifest.permission.READ_CALENDAR);
                boolean hasPerm = (res == PackageManager.PERMISSION_GRANTED);

                if (hasPerm) {
                    activity.populateGoogleAccounts(activity.googleAccountSpinner, savedGoogleAccount);
                    // An empty account list turns the feature off in the dialog and shows a toast
                    // instead of leaving an empty spinner.
                    if(activity.googleAccountSpinner.length() > 0) activity.googleCalendarLayout.setVisibility(View.VISIBLE);
                    else {
                        activity.googleCalendarCheck.setChecked(false);
                        activity.googleCalendarLayout.setVisibility(View.GONE);
                        General.showToast(activity, activity.getString(R.string.no_google_account_found), 3);
                    }
                } else {
                    activity.requestCalendarPermission(googleCalendarShow);
                }
            }
            //
            chkWeekOfYear.setChecked(sp.getBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", General.showWeekOfYear));
            chkZodiac.setChecked(sp.getBoolean("SETTINGS_SHOW_ZODIAC", General.showZodiac));
            //
            boolean lockTimezone = sp.getBoolean("SETTINGS_LOCK_TIME_ZONE", false);
            chkLockTimezone.setChecked(lockTimezone);
            activity.selectedTimeZone = sp.getString("SETTINGS_TIME_ZONE", General.defaultTimeZoneId).trim();

            if(lockTimezone) tvTimezone.setVisibility(View.VISIBLE);
            else tvTimezone.setVisibility(View.GONE);
            //
            if(activity.selectedTimeZone.isEmpty()) activity.selectedTimeZone = TimeZone.getDefault().getID();
            SearchEventData zoneInfo = General.findTimeZoneByName(activity.selectedTimeZone);
            String timezoneText = "";
            if (zoneInfo != null) {
                timezoneText = "(" + zoneInfo.offset + ") " + zoneInfo.displayName;
            }
            tvTimezone.setText(timezoneText);
            //
            activity.googleCalendarCheck.setOnClickListener(new CalendarActionListener(activity, 8, savedGoogleAccount));
            chkMoonPhase.setOnClickListener(new CalendarActionListener(chkMoonPhase, spHemisphere, 9, false));
            chkDailyNotification.setOnClickListener(new ExactAlarmClickListener(activity, chkDailyNotification, tvDailyNotificationTime, 0));
            tvDailyNotificationTime.setOnClickListener(new CategoryHeaderClickListener(activity, tvDailyNotificationTime, 5));
            chkLockTimezone.setOnClickListener(new ExactAlarmClickListener(activity, chkLockTimezone, tvTimezone, 1));
            tvTimezone.setOnClickListener(new CategoryHeaderClickListener(activity, tvTimezone, 6));
            //
            activity.notificationButton.setOnClickListener(new MainCategoryClickListener(activity,13));
            activity.exportButton.setOnClickListener(new MainCategoryClickListener(activity,14));
            activity.importButton.setOnClickListener(new MainCategoryClickListener(activity,15));
            activity.resetButton.setOnClickListener(new MainCategoryClickListener(activity,16));
            activity.consentButton.setOnClickListener(new MainCategoryClickListener(activity,17));

            //
            btnOK.setOnClickListener(new SettingsSaveListener(
                    activity,
                    spStartDOW,
                    spShowMoreOnCal,
                    spHemisphere,
                    spTheme,
                    spLanguage,
                    spCalendarType,
                    chkLockTimezone,
                    chkBadge,
                    chkDailyNotification,
                    chkBiometric,
                    chkNotificationSound,
                    chkMoonPhase,
                    chkWeekOfYear,
                    chkZodiac,
                    googleDaysSlider,
                    chkGoogleUseOriginalColor,
                    tvDailyNotificationTime,
                    savedNotificationTime,
                    dialog
            ));
            btnCancel.setOnClickListener(new DialogDismissListener(dialog, 6));

            dialog.show();
        } catch(Exception ex) {
        }
    }

    /**
     * Fills spinner with the labels of the calendar accounts read through the content resolver,
     * and selects the one equal to preselect, ignoring case. The loop does not stop at a match, so
     * the last match wins, and with no match index 0 is selected. For example, labels [a@x, B@y]
     * with preselect "b@y" select index 1. Any exception is swallowed.
     */
    public final void populateGoogleAccounts(MaterialSpinner spinner, String preselect) {
        try {
            java.util.ArrayList<TimedLabel> accounts = CalendarAccounts.getAccounts(this.getContentResolver());
            java.util.ArrayList<String> emails = new java.util.ArrayList<>();
            int selectedIdx = 0;
            int i = 0;
            for (TimedLabel ai : accounts) {
                emails.add(ai.label);
                if (ai.label.compareToIgnoreCase(preselect) == 0) {
                    selectedIdx = i;
                }
                i++;
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, emails);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelectedIndex(selectedIdx);
            spinner.invalidate();
        } catch (Exception e) { }
    }

    /**
     * Applies the color the picker returned to the preview element named by pendingKey, using
     * pendingView as the view to recolor. Each branch casts pendingView to the type it expects,
     * recolors it and stores the hex in one field; General is not changed here. Keys are compared
     * ignoring case in independent if blocks. Every key matches at most one branch, and an unknown
     * key changes only pickedColorHex.
     */
    @Override
    public final void onColorSelected(int selectedColor) {
        // colorToHex's text form is what every *Key field holds and what parseColorSafe reads back
        // when the preview is redrawn.
        pickedColorHex = General.colorToHex(selectedColor);

        if (pendingKey.compareToIgnoreCase("tvDOW1") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW2") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW3") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW4") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW5") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW6") == 0 ||
                pendingKey.compareToIgnoreCase("tvDOW7") == 0) {
            setDowTint((TextView) pendingView, selectedColor);
            // Each day cell's tag is its weekday number 1 to 7, set from weekOrder in
            // showThemeDialog, so the color lands at index tag - 1. For example, with start day 2
            // the first cell has tag 2 and writes dowColorKeys[1].
            int tag = (int) pendingView.getTag();
            tag--;
            dowColorKeys[tag] = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("llDOWTitleBackColor") == 0) {
            (( LinearLayout) pendingView).setBackgroundColor(( int)selectedColor);
            dowTitleBackKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("llCellOtherMonthBackColor") == 0) {
            (( LinearLayout) pendingView).setBackgroundColor(( int)selectedColor);
            otherMonthBackKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("ivPastDateBackColor") == 0) {
            General.setRoundBackground(( ImageView) pendingView, selectedColor);
            pastDateBackKey = pickedColorHex;
        }
        // After restyling the today swatch with white text, the seven day cells are redrawn by
        // position from dowColorKeys.
        if (pendingKey.compareToIgnoreCase("tvTodayBackColor") == 0) {
            General.styleTextView(( TextView) pendingView, selectedColor, Color.WHITE);
            setDowTint(dowText1, General.parseColorSafe(dowColorKeys[0]));
            setDowTint(dowText2, General.parseColorSafe(dowColorKeys[1]));
            setDowTint(dowText3, General.parseColorSafe(dowColorKeys[2]));
            setDowTint(dowText4, General.parseColorSafe(dowColorKeys[3]));
            setDowTint(dowText5, General.parseColorSafe(dowColorKeys[4]));
            setDowTint(dowText6, General.parseColorSafe(dowColorKeys[5]));
            setDowTint(dowText7, General.parseColorSafe(dowColorKeys[6]));
            todayBackKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("ivMainLineColor") == 0) {
            General.setRoundBackground(( ImageView) pendingView, selectedColor);
            mainLineView.setBackgroundColor(selectedColor);
            mainLineKey = pickedColorHex;
        }
        // calLineKey is set before the seven cells are redrawn because setDowTint reads it for
        // each cell's border. Swapping these steps would draw the borders in the previous line
        // color.
        if (pendingKey.compareToIgnoreCase("ivCalLineColor") == 0) {
            General.setRoundBackground(( ImageView) pendingView, selectedColor);
            calLineKey = pickedColorHex;
            setDowTint(dowText1, General.parseColorSafe(dowColorKeys[0]));
            setDowTint(dowText2, General.parseColorSafe(dowColorKeys[1]));
            setDowTint(dowText3, General.parseColorSafe(dowColorKeys[2]));
            setDowTint(dowText4, General.parseColorSafe(dowColorKeys[3]));
            setDowTint(dowText5, General.parseColorSafe(dowColorKeys[4]));
            setDowTint(dowText6, General.parseColorSafe(dowColorKeys[5]));
            setDowTint(dowText7, General.parseColorSafe(dowColorKeys[6]));
        }
        // Fill and stroke get the same color, and both moon keys receive the same hex. A failed
        // cast or setup is ignored, but the two keys are still updated after the try.
        if (pendingKey.compareToIgnoreCase("mdvMoonFillColor") == 0) {
            try {
                ((MoonDayView) pendingView).fillColor = selectedColor;
                ((MoonDayView) pendingView).strokeColor = selectedColor;
                ((MoonDayView) pendingView).setup(moonHemisphere, Color.WHITE, 3.2221);
            } catch (Exception e) {
            }

            moonFillKey = pickedColorHex;
            moonBorderKey = pickedColorHex;
        }
        //
        if (pendingKey.compareToIgnoreCase("relMainStatusBarBackColor") == 0) {
            (( RelativeLayout) pendingView).setBackgroundColor(( int)selectedColor);
            mainStatusKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("llMainBackground") == 0) {
            (( LinearLayout) pendingView).setBackgroundColor(( int)selectedColor);
            mainPageBackKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("tvHeader") == 0) {
            (( TextView) pendingView).setTextColor(( int)selectedColor);
            headerTextKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("tvContent") == 0) {
            (( TextView) pendingView).setTextColor(( int)selectedColor);
            contentTextKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("relCalStatusBarBackColor") == 0) {
            (( RelativeLayout) pendingView).setBackgroundColor(( int)selectedColor);
            calStatusBarKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("relMonthYearTitle") == 0) {
            (( RelativeLayout) pendingView).setBackgroundColor(( int)selectedColor);
            monthYearBackKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("tvMonthYearTitle") == 0) {
            (( TextView) pendingView).setTextColor(( int)selectedColor);
            monthYearTextKey = pickedColorHex;
        }
        // Button branches rebuild the button's single tinted icon through setButtonIconWithColor.
        // Calendar, menu and add-event use alignment 11 and the others 0, the same values
        // showThemeDialog uses when it first paints them.
        if (pendingKey.compareToIgnoreCase("btnMainCalBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.cal, pickedColorHex, 11);
            calButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainMenuBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.menu, pickedColorHex, 11);
            menuButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainFilterBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.filter, pickedColorHex, 0);
            filterButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainSettingBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.setting, pickedColorHex, 0);
            settingsButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainThemeBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.theme, pickedColorHex, 0);
            themeButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainShareBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.shareapp, pickedColorHex, 0);
            shareButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainRateBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.like, pickedColorHex, 0);
            rateButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        if (pendingKey.compareToIgnoreCase("btnMainFbBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.fb, pickedColorHex, 0);
            fbButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        // Icon previews are tinted through a color filter parsed back from the hex text rather
        // than from the raw int.
        if (pendingKey.compareToIgnoreCase("ivSearchTextColor") == 0) {
            (( ImageView) pendingView).setColorFilter(General.parseColorSafe(pickedColorHex));
            searchIconKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("ivShareTextColor") == 0) {
            (( ImageView) pendingView).setColorFilter(General.parseColorSafe(pickedColorHex));
            shareIconKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("ivDrawerHandleTextColor") == 0) {
            (( ImageView) pendingView).setColorFilter(General.parseColorSafe(pickedColorHex));
            drawerIconKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("btnCalAddEventBackColor") == 0) {
            setButtonIconWithColor(( ExpButton) pendingView, R.drawable.plus, pickedColorHex, 11);
            addEventButtonKey = pickedColorHex;
            (( ExpButton) pendingView).invalidate();
        }
        // The today number and its icon share one key, so both are recolored together.
        if (pendingKey.compareToIgnoreCase("tvToday") == 0) {
            (( TextView) pendingView).setTextColor(( int)selectedColor);
            todayIcon.setColorFilter(selectedColor);
            todayTextKey = pickedColorHex;
        }
        // One key covers all seven day-title cells, so they always share a text color.
        if (pendingKey.compareToIgnoreCase("llDOWTitleTextColor") == 0) {
            dowTitleText1.setTextColor(selectedColor);
            dowTitleText2.setTextColor(selectedColor);
            dowTitleText3.setTextColor(selectedColor);
            dowTitleText4.setTextColor(selectedColor);
            dowTitleText5.setTextColor(selectedColor);
            dowTitleText6.setTextColor(selectedColor);
            dowTitleText7.setTextColor(selectedColor);
            dowTitleTextKey = pickedColorHex;
        }

        // Category colors are stored on the item at selectedCategoryIndex. The suffix after the
        // prefix is not read. Only the in-memory EventRecord changes here.
        if(pendingKey.startsWith("CATEGORY_BACKCOLOR_")) {
            // filterList must have an item at selectedCategoryIndex, and listAdapter and
            // filterListView must already exist, or this branch throws.
            final EventRecord item = filterList.get(selectedCategoryIndex);
            item.color = pickedColorHex;
            listAdapter.notifyDataSetChanged();
            filterListView.invalidate();
        }
        if (pendingKey.compareToIgnoreCase("tcClock") == 0) {
            (( TextClock) pendingView).setTextColor(( int)selectedColor);
            clockColorKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("tcAmPm") == 0) {
            (( TextClock) pendingView).setTextColor(( int)selectedColor);
            ampmColorKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("tvWeekDay") == 0) {
            (( TextView) pendingView).setTextColor(( int)selectedColor);
            weekdayColorKey = pickedColorHex;
        }
        if (pendingKey.compareToIgnoreCase("ivSync") == 0) {
            (( ImageView) pendingView).setColorFilter(selectedColor);
            syncColorKey = pickedColorHex;
        }
    }

    /**
     * Returns the activity's own array, not a copy, so writes through the result change the colors
     * onColorSelected and the redraws use.
     */
    public static String[] getDowColors(MainCategory activity) {
        return activity.dowColorKeys;
    }

    /**
     * Opens the color picker for a preview element. key becomes the dialog id, colorId is passed
     * through unchanged, and the alpha slider is always off. When colorStr parses to a color with
     * alpha 0, no starting color is set and the picker keeps its own default. Otherwise it opens
     * on the parsed color. Apart from that starting color, both branches build the same
     * configuration.
     */
    public static void showColorPicker(MainCategory activity, int key, String colorStr, int colorId) {
        ColorPickerConfig config;
        int color = General.parseColorSafe(colorStr);
        boolean txColor = false;
        if (Color.alpha(color) == 0 ) {
            config = ColorPickerFactory.create();
            config.dialogType = 1;
            config.allowPresets = true;
            config.dialogId = key;
            config.showAlphaSlider = txColor;
            config.colorId = colorId;
            config.themeResId = R.style.ColorPickerDialogTheme;
            config.titleColorResId = R.color.textColorPrimary;
            config.textColorResId = R.color.textColorPrimary;
            config.cancelTextResId = R.string.cancel;
            config.okTextResId = R.string.ok;
            config.customTextResId = R.string.custom;
            config.presetsTextResId = R.string.standard;
        } else {
            config = ColorPickerFactory.create();
            config.dialogType = 1;
            config.allowPresets = true;
            config.dialogId = key;
            config.color = General.parseColorSafe(colorStr);
            config.showAlphaSlider = txColor;
            config.colorId = colorId;
            config.themeResId = R.style.ColorPickerDialogTheme;
            config.titleColorResId = R.color.textColorPrimary;
            config.textColorResId = R.color.textColorPrimary;
            config.cancelTextResId = R.string.cancel;
            config.okTextResId = R.string.ok;
            config.customTextResId = R.string.custom;
            config.presetsTextResId = R.string.standard;
        }

        config.build().R(activity.getSupportFragmentManager(), "color-picker-dialog");
    }

    // Small utility
    public final void setDowTint(TextView tv, int color) {
        ShapeDrawable oval = new ShapeDrawable();
        ShapeDrawable rect = new ShapeDrawable();
        int lineColor = General.parseColorSafe(calLineKey);
        oval.setShape(new RectShape());
        oval.getPaint().setColor(color);
        oval.getPaint().setStyle(Paint.Style.FILL);
        rect.setShape(new RectShape());
        rect.getPaint().setColor(lineColor);
        rect.getPaint().setStrokeWidth(4f);  //border width
        rect.getPaint().setStyle(Paint.Style.STROKE);
        Drawable[] drawables = new Drawable[] {oval,rect};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Each layer's bottom inset is its shape's intrinsic height, which these ShapeDrawables
        // never set.
        layerDrawable.setLayerInset(0, 0, 0, 0, oval.getIntrinsicHeight());
        layerDrawable.setLayerInset(1, 0, 0, 0, rect.getIntrinsicHeight());
        tv.setBackground(layerDrawable);
    }

    /**
     * Handles three document requests. Code 3 imports settings from a GET_CONTENT pick (below API
     * 29). Code 4 copies the file startExport wrote into a document the user created. Code 5
     * imports from an OPEN_DOCUMENT pick (API 29 and up). The toast's third argument is 1 on
     * success, 3 on failure and 6 on cancel; a canceled request 3 shows no toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                if (uri != null) {
                    try {
                        // A successful import refreshes derived state in order: migration,
                        // counters, events, badge, widgets. It then finishes and starts the
                        // activity again with its own intent, so onCreate rereads everything from
                        // the imported preferences.
                        if (General.importSettings(this, uri)) {
                            migrateShowMoreSetting();
                            General.compactCounters("");
                            loadEvents();
                            General.updateBadge(this);
                            General.updateAllWidgets(this);
                            this.finish();
                            final Intent restartIntent = this.getIntent();
                            this.startActivity(restartIntent);
                            //
                            General.showToast(this, this.getString(R.string.import_events), 1);
                        } else {
                            General.showToast(this, this.getString(R.string.import_events), 3);

                        }
                    } catch(Exception e) {
                        General.showToast(this, this.getString(R.string.import_events), 3);
                    }
                }
            }
        }
        //
        else if(requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                if (uri != null) {
                    try {
                        // exportPath is the file startExport wrote in this activity instance. Its
                        // bytes are read whole into memory and written to the chosen document. A
                        // null stream counts as failure, and the stream is closed in finally even
                        // when write throws.
                        byte[] bytes = Files.readAllBytes(new File(exportPath).toPath());
                        OutputStream output = this.getContentResolver().openOutputStream(uri);
                        if(output != null) {
                            try {
                                output.write(bytes);
                                output.flush();
                            } finally {
                                output.close();
                            }
                            General.showToast(this, this.getString(R.string.export_events), 1);
                        }
                        else {
                            General.showToast(this, this.getString(R.string.export_events), 3);
                        }
                    } catch (Exception ex) {
                        General.showToast(this, this.getString(R.string.export_events), 3);
                    }
                }
            }
            else if (resultCode == RESULT_CANCELED) {
                General.showToast(this, this.getString(R.string.export_events), 6);
            }
        }
        else if(requestCode == 5) {
            if (resultCode == RESULT_OK) {
                final Uri uri = data.getData();

                if (uri != null) {
                    try {
                        // As for request 3, an import that returns false shows the failure
                        // toast. The language fix and the locale are applied before the restart
                        // so the new activity starts in the imported language.
                        if (!General.importSettings(this, uri)) {
                            General.showToast(this, this.getString(R.string.import_events), 3);
                            return;
                        }
                        General.fixChineseLanguage();
                        General.applyLocale(this);

                        if(searchDialog != null && searchDialog.isShowing()) {
                            searchDialog.dismiss();
                        }
                        General.showToast(this, this.getString(R.string.import_events), 1);
                        this.finish();
                        final Intent restartIntent = this.getIntent();
                        this.startActivity(restartIntent);
                    } catch(Exception ex) {
                        General.showToast(this, this.getString(R.string.import_events), 3);
                    }
                }
            }
            else if (resultCode == RESULT_CANCELED) {
                General.showToast(this, this.getString(R.string.import_events), 6);
            }
        }
    }
    /**
     * Static bridge for callers that hold only a MainCategory reference; it forwards unchanged to
     * setDowTint.
     */
    public static void applyTint(MainCategory activity, TextView tv, int color) {
        activity.setDowTint(tv, color);
    }

    /**
     * Static bridge to setButtonIconWithColor with the same arguments.
     */
    public static void setButtonIcon(MainCategory activity, ExpButton button, int iconResId, String color, int icon_align) {
        activity.setButtonIconWithColor(button, iconResId, color, icon_align);
    }

    /**
     * Replaces all of button's items with one ViewStyle for iconResId, tinted with the parsed
     * color. icon_align goes straight to ViewStyle.create.
     */
    public final void setButtonIconWithColor(ExpButton button, int iconResId, String color, int icon_align) {
        final ArrayList<ViewStyle> items = new ArrayList<>();
        ViewStyle mItem = ViewStyle.create(this, iconResId,icon_align);
        int mColor = General.parseColorSafe(color);
        mItem.tint = mColor;
        items.add(mItem);
        button.setItems(items);

    }

    /**
     * After the default back handling, finish is called and the left_to_right and right_to_left
     * animations replace the default exit transition.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Returns the day-title text color hex currently held by the theme dialog, which
     * onColorSelected updates.
     */
    public static String getGrayedColor(MainCategory activity) {
        return activity.dowTitleTextKey;
    }

    /**
     * Shows the time zone search in the shared searchDialog created in onCreate. It returns at
     * once if the dialog is already showing, so the content is not rebuilt while in use. Each call
     * inflates dialog_search_tz again and wires a new query listener, item listener and close
     * listener. view is handed to CityItemClickListener.
     */
    public static void showTimeZoneSearch(MainCategory activity, TextView view) {
        if (activity.searchDialog.isShowing()) {
            return;
        }
        activity.getResources().getDisplayMetrics();
        activity.searchDialog.setContentView(R.layout.dialog_search_tz);
        ArrayList timeZones = General.timeZoneList;
        final RelativeLayout rlRoot = activity.searchDialog.findViewById(R.id.rlRoot);
        WindowInsetsHelper.recordSystemBarInsets(rlRoot);
        SearchView searchView = activity.searchDialog.findViewById(R.id.searchView);
        ListView lvResult = activity.searchDialog.findViewById(R.id.lvResult);
        Button btnClose = activity.searchDialog.findViewById(R.id.btnClose);
        if (Build.VERSION.SDK_INT >= 35) {
            FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // On API 35 and up this dialog's root gets inset margins. Below that, onCreate gave
            // its window the main status bar color instead.
            mlp.setMargins(0, General.topInset, 0, General.bottomInset);
            rlRoot.setLayoutParams(mlp);
        }
        // The list starts with every zone. TimeZoneSearchListener narrows it as the user types.
        lvResult.setAdapter(new CalendarListAdapter(activity, "", timeZones));
        lvResult.invalidate();
        searchView.setOnQueryTextListener(new TimeZoneSearchListener(activity, timeZones, lvResult));
        lvResult.setOnItemClickListener(new CityItemClickListener(activity, lvResult, view));
        btnClose.setOnClickListener(new MainCategoryClickListener(activity, 18));
        activity.searchDialog.show();
    }

    /**
     * Pauses the banner ad controller only when both banner and controller exist, ignoring any
     * error. It then runs the default pause and requests a garbage collection.
     */
    @Override
    public final void onPause() {
        try {
            if (AdsHelper.bannerView != null && AdsHelper.adController != null) {
                AdsHelper.adController.pause();
            }
        } catch (Exception e) {
        }

        super.onPause();

        System.gc();
    }

    /**
     * Today and upcoming selectors. loadEvents always leaves at least one item in each, which
     * showThemeDialog relies on when it reads swpToday's current page.
     */
    public SwipeSelector swpToday;
    public SwipeSelector swpUpcoming;

    /**
     * Made visible whenever the network check or the notification check fails. Both onCreate and
     * onResume set it.
     */
    public ImageView alertIcon;

    /**
     * Working copies of General's colors as hex text for the theme dialog. showThemeDialog fills
     * them from General, onColorSelected overwrites them, and the preview reads them. General's
     * fields are not written in this class.
     */
    public String mainStatusKey = "";
    public String mainPageBackKey = "";
    public String headerTextKey = "";
    public String contentTextKey = "";
    public String mainLineKey = "";
    public String calButtonKey = "";
    public String menuButtonKey = "";
    public String filterButtonKey = "";
    public String settingsButtonKey = "";
    public String themeButtonKey = "";
    public String shareButtonKey = "";
    public String rateButtonKey = "";
    public String fbButtonKey = "";
    public String addEventButtonKey = "";
    public String searchIconKey = "";
    public String shareIconKey = "";
    public String drawerIconKey = "";
    public String calStatusBarKey = "";
    public String monthYearTextKey = "";
    public String monthYearBackKey = "";
    public String todayTextKey = "";

    public String otherMonthBackKey = "";
    public String pastDateBackKey = "";
    public String todayBackKey = "";
    public String moonFillKey = "";
    public String moonBorderKey = "";
    public String dowTitleTextKey = "";
    public String dowTitleBackKey = "";
    public String calLineKey = "";
    /**
     * Per-weekday cell colors, indexed by weekday number minus 1 by the day-cell picker. They are
     * copied from General.dowColors at the end of the theme preview setup, and the array has room
     * for seven entries.
     */
    public String[] dowColorKeys = new String[7];
    /**
     * Resource default used by the moon preview when moonFillKey parses to a transparent color.
     * onCreate reads it.
     */
    public String defaultMoonFillColor = "";
    public ExpButton calendarButton;
    /**
     * Passed to MoonDayView.setup in the preview and on moon picks. onCreate sets it to NORTH.
     */
    public String moonHemisphere = "";
    /**
     * Created once in onCreate and reused by showTimeZoneSearch. The code 5 import dismisses it
     * before restarting.
     */
    public Dialog searchDialog;
    public ExpButton expandButton;
    /**
     * Row of filterList whose color a CATEGORY_BACKCOLOR_ pick replaces.
     */
    public int selectedCategoryIndex = 0;
    /**
     * Loaded when the theme dialog opens. The animation pair is also shown in animRepeatText as
     * effect + 1, a dash and the repeat count.
     */
    public int dayNumberTextSize = 0;
    public int maxEventPerDay = 0;
    public int todayAnimationEffect = 0;
    public int todayAnimationRepeat = 0;
    public ImageView todayIcon;
    public TextView dowTitleText1;
    public TextView dowTitleText2;
    public TextView dowTitleText3;
    public TextView dowTitleText4;
    public TextView dowTitleText5;
    public TextView dowTitleText6;
    public TextView dowTitleText7;
    public TextView dowText1;
    public TextView dowText2;
    public TextView dowText3;
    public TextView dowText4;
    public TextView dowText5;
    public TextView dowText6;
    public TextView dowText7;
    public Slider textSizeSlider;
    public Slider maxEventSlider;
    public YoYo.YoYoString activeAnimation = null;
    public String exportPath;

    public String keyPrefix = "";
    /**
     * Key naming the preview element the open picker is for, and the view to recolor. Both must be
     * set before the picker returns, because onColorSelected reads them and casts pendingView
     * without checks.
     */
    public String pendingKey = "";
    public View pendingView;
    // The colour listeners record the id of the clicked view and the colour the picker opens on,
    // each family under its own names, before calling showColorPicker.
    public int pendingId, pendingViewId, selectedId, selectedViewId, colorViewId, colorTargetId;
    public String pendingColor = "", pendingColorValue = "", currentColor = "", selectedColor = "";
    public String pendingSearchText = "";
    // Taps on the settings dialog title; more than 18 turn the ads off (MainCategoryClickListener).
    public int devTapCount = 0;

    /**
     * Walks a view tree depth-first, children before their parent, clearing backgrounds and
     * ImageView drawables. Each step has its own try, so one failure does not skip the rest. For a
     * view that is not an ImageView the cast throws and is caught, so only ImageViews lose their
     * image. A null view returns at once.
     */
    public static void recycleViews(View v) {
        if (v == null) return;

        try {
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                int n = g.getChildCount();
                for (int i = 0; i < n; i++) recycleViews(g.getChildAt(i));
            }
        } catch (Exception ex1) {
        }

        try {
            v.setBackground(null);
        } catch (Exception ex2) {
        }

        try {
            ((ImageView) v).setImageDrawable(null);
            ((ImageView) v).setBackground(null);
        } catch (Exception ex3) {
        }
    }


    /**
     * Clears drawables from the captured content tree before the default destroy. It then drops
     * the root reference and requests a garbage collection.
     */
    @Override
    public final void onDestroy() {
        recycleViews(contentRoot);
        contentRoot = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Refreshes what may have changed while the activity was hidden: alert icon, preferences, cell
     * height, data, both event selectors, badge, widgets, time zone and calendar type. It then
     * resumes and refreshes the ads. If getResources returns null, the process is ended. Any
     * exception in the outer try stops the remaining steps without notice.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if(getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        try {
            if(NetworkChecker.isConnected() && new NotificationStatus(this).areEnabled()) {
                alertIcon.setVisibility(View.GONE);
            }
            else {
                alertIcon.setVisibility(View.VISIBLE);
            }
            General.assetManager = this.getAssets();
            General.ensurePrefs(this);
            // The cell height falls back to the value General already holds when the preference is
            // missing.
            General.cellHeightPx = General.prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", General.cellHeightPx);
            General.initData(this);
            loadEvents();
            calendarButton.clearAnimation();
            General.updateBadge(this);
            General.updateAllWidgets(this);
            General.loadTimeZone(this);
            General.calendarType = General.getCalendarType();

            // Ad errors are contained in their own try, so refreshAds still runs. adVisible can
            // only make the banner visible here, never hide it.
            try {
                AdsHelper.attach(this);
                if (AdsHelper.bannerView != null && AdsHelper.adController != null) {
                    AdsHelper.adController.resume();
                    if (AdsHelper.adVisible) {
                        AdsHelper.bannerView.setVisibility(View.VISIBLE);
                    }
                    AdsHelper.bannerView.invalidate();
                }
            } catch (Exception e) {

            }
            AdsHelper.refreshAds(this);
        } catch (Exception e) {

        }
    }

    /**
     * On API 35 and up, the two padding views are resized to General's top and bottom insets every
     * time the window gains focus. When focus is lost, or on older releases, nothing changes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 35) {
            ViewGroup.LayoutParams params = padTopLayout.getLayoutParams();
            params.height = General.topInset;
            padTopLayout.setLayoutParams(params);
            //
            params = padBottomLayout.getLayoutParams();
            params.height = General.bottomInset;
            padBottomLayout.setLayoutParams(params);
            //
        }
    }

    /**
     * Records the root passed to this overload for onDestroy. The view must be a ViewGroup, or the
     * cast throws after the content is already set.
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentRoot = (ViewGroup) view;
    }

    /**
     * Moves an old show-more value into the two dedicated flags. If SETTINGS_SHOW_MORE_ON_CALENDAR
     * holds WEEK_OF_YEAR in any case, it becomes showMoreDefault, week-of-year is turned on and
     * zodiac off. ZODIAC_SIGN does the reverse. Other values, including empty, are left untouched.
     * commit writes synchronously, and any error is swallowed. It runs in onCreate, after a code 3
     * import and after a code 0 permission grant.
     */
    public static void migrateShowMoreSetting() {
        try {
            String savedShowMoreStr = General.prefs.getString("SETTINGS_SHOW_MORE_ON_CALENDAR", General.showMoreDefault);
            if (!savedShowMoreStr.isEmpty() &&
                    (savedShowMoreStr.compareToIgnoreCase("WEEK_OF_YEAR") == 0
                            || savedShowMoreStr.compareToIgnoreCase("ZODIAC_SIGN") == 0)) {

                SharedPreferences.Editor ed = General.prefs.edit();

                ed.putString("SETTINGS_SHOW_MORE_ON_CALENDAR", General.showMoreDefault);
                if(savedShowMoreStr.compareToIgnoreCase("WEEK_OF_YEAR") == 0) {
                    ed.putBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", true);
                    ed.putBoolean("SETTINGS_SHOW_ZODIAC", false);
                }
                else {
                    ed.putBoolean("SETTINGS_SHOW_ZODIAC", true);
                    ed.putBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", false);
                }
                ed.commit();
            }
        } catch(Exception ex) {

        }
    }

    /**
     * Opens the full-screen theme editor: a tabbed pager plus a live preview of the main screen,
     * calendar and widget. It copies General's colors into the *Key fields, paints the preview
     * from them, and attaches a listener to each preview element; picked colors come back through
     * onColorSelected. Any exception while building is swallowed and leaves the dialog unshown.
     */
    public final void showThemeDialog() {
        // Load saved keys
        try {
            General.loadThemeColors(this);
            // Create Dialog
            final Dialog dlg = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
            final Window window = dlg.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));


            dlg.setContentView(R.layout.theme);

            final MainPagerAdapter spe = new MainPagerAdapter(this);
            final ViewPager viewPager = dlg.findViewById(R.id.viewpagerTheme);

            viewPager.y();
            viewPager.u(spe);

            final TabLayout tabLayout = dlg.findViewById(R.id.tabTheme);
            tabLayout.n(viewPager, false);
            int normalColor = this.getColor(R.color.tab_title_textcolor_normal);
            int selectedColor = this.getColor(R.color.tab_title_textcolor_selected);
            tabLayout.m(normalColor, selectedColor);
            // The *Key fields are reset from General each time the dialog opens, so values left by
            // an earlier session that was canceled are replaced.
            mainStatusKey = General.mainStatusBarColor;
            mainPageBackKey = General.mainPageBackColor;
            headerTextKey = General.mainSwipeHeaderTextColor;
            contentTextKey = General.mainSwipeContentTextColor;
            mainLineKey = General.mainLineColor;
            calButtonKey = General.mainCalButtonBackColor;
            menuButtonKey = General.mainMenuButtonBackColor;
            filterButtonKey = General.mainFilterButtonBackColor;
            settingsButtonKey = General.mainSettingsButtonBackColor;
            themeButtonKey = General.mainThemeButtonBackColor;
            shareButtonKey = General.mainShareButtonBackColor;
            rateButtonKey = General.mainRateButtonBackColor;
            fbButtonKey = General.mainFbButtonBackColor;
            addEventButtonKey = General.addEventButtonColor;
            searchIconKey = General.calSearchButtonTextColor;
            shareIconKey = General.calShareButtonTextColor;
            drawerIconKey = General.drawerIconColor;
            calStatusBarKey = General.statusBarColor;
            monthYearTextKey = General.calMonthYearTitleTextColor;
            monthYearBackKey = General.calMonthYearTitleBackColor;
            todayTextKey = General.calTodayTextColor;
            otherMonthBackKey = General.calOtherMonthBackColor;
            pastDateBackKey = General.calPastDateBackColor;
            todayBackKey = General.calTodayBackColor;
            moonFillKey = General.moonLightColor;
            moonBorderKey = General.moonDarkColor;
            dowTitleTextKey = General.calDowTitleTextColor;
            dowTitleBackKey = General.calDowTitleBackColor;
            calLineKey = General.calLineColor;
            clockColorKey = General.prefs.getString("SETTINGS_WIDGET_TODAY_CLOCK_TEXTCOLOR", General.widgetClockTextColor);
            ampmColorKey = General.prefs.getString("SETTINGS_WIDGET_TODAY_AMPM_TEXTCOLOR", General.widgetAmPmTextColor);
            weekdayColorKey = General.prefs.getString("SETTINGS_WIDGET_TODAY_WEEKDAY_TEXTCOLOR", General.widgetWeekdayTextColor);
            syncColorKey = General.prefs.getString("SETTINGS_WIDGET_TODAY_SYNC_TINTCOLOR", General.widgetSyncTintColor);
            // prepare objects
            final LinearLayout llRoot = dlg.findViewById(R.id.llRoot);
            WindowInsetsHelper.recordSystemBarInsets(llRoot);
            final RelativeLayout rlRoot = dlg.findViewById(R.id.relEdit);
            final LinearLayout linearMainBackground = dlg.findViewById(R.id.linearMainBackground);

            final LinearLayout linearDOWTitleBackColor = dlg.findViewById(R.id.linearDOWTitleBackColor);
            final LinearLayout linearDOWTitleTextColor = dlg.findViewById(R.id.linearDOWTitleTextColor);
            final RelativeLayout relMonthYearTitle = dlg.findViewById(R.id.relMonthYearTitle);
            final LinearLayout linearDOWCell = dlg.findViewById(R.id.linearDOWCell);
            final RelativeLayout relMainStatusBar = dlg.findViewById(R.id.relMainStatusBar);
            final RelativeLayout relCalStatusBar = dlg.findViewById(R.id.relCalStatusBar);
            final LinearLayout llDOW = dlg.findViewById(R.id.llDOW);

            relMainStatusBar.setVisibility(View.VISIBLE);
            relCalStatusBar.setVisibility(View.VISIBLE);

            final ExpButton btnMainCalendar = dlg.findViewById(R.id.btnMainCalendar);
            final ExpButton btnMainMenu = dlg.findViewById(R.id.btnMainMenu);
            final ExpButton btnMainSettings = dlg.findViewById(R.id.btnMainSettings);
            final ExpButton btnMainFilter = dlg.findViewById(R.id.btnMainFilter);
            final ExpButton btnMainTheme = dlg.findViewById(R.id.btnMainTheme);
            final ExpButton btnMainShare = dlg.findViewById(R.id.btnMainShare);
            final ExpButton btnMainRate = dlg.findViewById(R.id.btnMainRate);
            final ExpButton btnMainFb = dlg.findViewById(R.id.btnMainFb);
            final ExpButton btnCalAddEvent = dlg.findViewById(R.id.btnCalAddEvent);

            final ImageView ivSearch = dlg.findViewById(R.id.ivSearch);
            final ImageView ivShare = dlg.findViewById(R.id.ivShare);
            final ImageView ivDrawerHandle = dlg.findViewById(R.id.ivDrawerHandle);
            final TextClock clockTime = dlg.findViewById(R.id.clock_time);
            final TextClock clockAmPm = dlg.findViewById(R.id.clock_ampm);
            final TextView dateWeekday = dlg.findViewById(R.id.date_weekday);
            final ImageView refreshButton = dlg.findViewById(R.id.refresh_button);
            //
            clockTime.setFormat24Hour("h:mm");
            clockAmPm.setFormat24Hour(" a");
            // The weekday label uses the best pattern the default locale offers for the skeleton
            // General.weekdayMonthPattern, formatted for the current moment.
            final String pattern =
                    android.text.format.DateFormat.getBestDateTimePattern(
                            Locale.getDefault(),
                            General.weekdayMonthPattern
                    );

            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            dateWeekday.setText(sdf.format(new Date()));
            //

            if(General.showFilterButton) btnMainFilter.setVisibility(View.VISIBLE);
            else btnMainFilter.setVisibility(View.GONE);

            final TextView tvHeader = dlg.findViewById(R.id.tvHeader);
            final TextView tvContent = dlg.findViewById(R.id.tvContent);
            final TextView tvMonthTitle = dlg.findViewById(R.id.tvMonthYearTitle);
            final TextView tvToday = dlg.findViewById(R.id.tvToday);
            todayIcon = dlg.findViewById(R.id.ivToday);
            final FrameLayout flToday = dlg.findViewById(R.id.flToday);
            dowTitleText1 = dlg.findViewById(R.id.tvDOWTitle1);
            dowTitleText2 = dlg.findViewById(R.id.tvDOWTitle2);
            dowTitleText3 = dlg.findViewById(R.id.tvDOWTitle3);
            dowTitleText4 = dlg.findViewById(R.id.tvDOWTitle4);
            dowTitleText5 = dlg.findViewById(R.id.tvDOWTitle5);
            dowTitleText6 = dlg.findViewById(R.id.tvDOWTitle6);
            dowTitleText7 = dlg.findViewById(R.id.tvDOWTitle7);
            dowText1 = dlg.findViewById(R.id.tvDOW1);
            dowText2 = dlg.findViewById(R.id.tvDOW2);
            dowText3 = dlg.findViewById(R.id.tvDOW3);
            dowText4 = dlg.findViewById(R.id.tvDOW4);
            dowText5 = dlg.findViewById(R.id.tvDOW5);
            dowText6 = dlg.findViewById(R.id.tvDOW6);
            dowText7 = dlg.findViewById(R.id.tvDOW7);
            final CheckBox chkGrayedPastDate = dlg.findViewById(R.id.chkGrayedPastDate);
            final ImageView ivPastDateColor = dlg.findViewById(R.id.ivPastDateColor);
            todayColorText = dlg.findViewById(R.id.tvTodayColor);
            final ImageView ivCalLineColor = dlg.findViewById(R.id.ivCalLineColor);
            animRepeatText = dlg.findViewById(R.id.tvTodayAnimRepeatCount);
            textSizeSlider = dlg.findViewById(R.id.sliderTextSize);
            maxEventSlider = dlg.findViewById(R.id.sliderMaxEvent);
            final ImageView ivMainLineColor = dlg.findViewById(R.id.ivMainLineColor);
            mainLineView = dlg.findViewById(R.id.viewMainLine);
            final MoonDayView mdvMoonFillColor = dlg.findViewById(R.id.moonDayView);

            final Button btnOK = dlg.findViewById(R.id.btnOK);
            final Button btnReset = dlg.findViewById(R.id.btnReset);
            final Button btnCancel = dlg.findViewById(R.id.btnCancel);

            if (Build.VERSION.SDK_INT >= 35) {
                FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                int topInset = General.topInset;
                mlp.setMargins(0, topInset, 0, General.bottomInset);
                llRoot.setLayoutParams(mlp);
            }
            //
            chkGrayedPastDate.setChecked(General.prefs.getBoolean("SETTINGS_GRAYED_PAST_DATE", General.grayPastDates));
            //
            final String startDowRaw = General.prefs.getString("SETTINGS_START_DOW",
                    String.valueOf(General.firstDayOfWeek));
            int dowId = General.firstDayOfWeek;
            try {
                dowId = Integer.parseInt(startDowRaw);
            } catch (NumberFormatException e) {
                dowId = General.firstDayOfWeek;
            }

            int[] order = weekOrder(dowId);
            ArrayList weekdays = weekdayNames(dowId);
            //
            tvToday.setFocusable(false);
            todayIcon.setFocusable(false);
            //
            todayAnimationEffect = General.prefs.getInt("SETTINGS_TODAY_ANIMATION_EFFECT", General.todayStartEffect);
            todayAnimationRepeat = General.prefs.getInt("SETTINGS_TODAY_ANIMATION_REPEAT_COUNT", General.todayStartRepeat);
            dayNumberTextSize = General.getDayNumberTextSize(this);
            maxEventPerDay = General.getMaxEventLines(this);

            // Shown as the effect number plus one, a dash and the repeat count. For example,
            // effect 0 with 3 repeats displays "1-3".
            animRepeatText.setText(String.valueOf(todayAnimationEffect + 1) + "-" + String.valueOf(todayAnimationRepeat));
            textSizeSlider.d0(dayNumberTextSize);
            maxEventSlider.d0(maxEventPerDay);
            // The preview gets one colored bar per allowed event line. llDOW is also handed to the
            // max-event slider's listener below.
            buildIndicatorViews(llDOW, maxEventPerDay);
            //
            dlg.setOnShowListener(new PreviewShowListener(this));

            CalendarDate todayDate = CalendarDate.today(TimeZone.getDefault());
            tvToday.setText(String.valueOf(todayDate.day));
            todayColorText.setText(String.valueOf(todayDate.day));

            // Both preview texts come from the current page of swpToday: the header from its first
            // string and the content from its second. The exceptions are thrown only when
            // adapter.f() returns 0, and loadEvents always gives swpToday at least one item.
            SwipeSelector headerSelector = swpToday;
            if (headerSelector.adapter.f() == 0) {
                throw new UnsupportedOperationException("The SwipeSelector doesn't have any items! Use the setItems() method for setting the items before calling getSelectedItem().");
            }
            SwipeSelectorAdapter headerAdapter = headerSelector.adapter;
            tvHeader.setText(((StringPair) headerAdapter.items.get(headerAdapter.currentPage)).getFirst());
            SwipeSelector contentSelector = swpToday;
            if (contentSelector.adapter.f() == 0) {
                throw new UnsupportedOperationException("The SwipeSelector doesn't have any items! Use the setItems() method for setting the items before calling getSelectedItem().");
            }
            SwipeSelectorAdapter contentAdapter = contentSelector.adapter;
            tvContent.setText(((StringPair) contentAdapter.items.get(contentAdapter.currentPage)).getSecond());
            // Each cell's tag is the weekday number at its position, and its color is
            // General.dowColors[tag - 1]. For example, with dowId 3 the first cell gets tag 3 and
            // dowColors[2], and the last gets tag 2 and dowColors[1].
            dowText1.setTag((int) order[0]);
            dowText2.setTag((int) order[1]);
            dowText3.setTag((int) order[2]);
            dowText4.setTag((int) order[3]);
            dowText5.setTag((int) order[4]);
            dowText6.setTag((int) order[5]);
            dowText7.setTag((int) order[6]);

            String c1 = General.dowColors[(int) dowText1.getTag() - 1];
            String c2 = General.dowColors[(int) dowText2.getTag() - 1];
            String c3 = General.dowColors[(int) dowText3.getTag() - 1];
            String c4 = General.dowColors[(int) dowText4.getTag() - 1];
            String c5 = General.dowColors[(int) dowText5.getTag() - 1];
            String c6 = General.dowColors[(int) dowText6.getTag() - 1];
            String c7 = General.dowColors[(int) dowText7.getTag() - 1];

            int color1 = General.parseColorSafe(c1);
            int color2 = General.parseColorSafe(c2);
            int color3 = General.parseColorSafe(c3);
            int color4 = General.parseColorSafe(c4);
            int color5 = General.parseColorSafe(c5);
            int color6 = General.parseColorSafe(c6);
            int color7 = General.parseColorSafe(c7);

            setDowTint(dowText1, color1);
            setDowTint(dowText2, color2);
            setDowTint(dowText3, color3);
            setDowTint(dowText4, color4);
            setDowTint(dowText5, color5);
            setDowTint(dowText6, color6);
            setDowTint(dowText7, color7);
            // Title labels come from weekdayNames for the same start day, in list order.
            dowTitleText1.setText((String) weekdays.get(0));
            dowTitleText2.setText((String) weekdays.get(1));
            dowTitleText3.setText((String) weekdays.get(2));
            dowTitleText4.setText((String) weekdays.get(3));
            dowTitleText5.setText((String) weekdays.get(4));
            dowTitleText6.setText((String) weekdays.get(5));
            dowTitleText7.setText((String) weekdays.get(6));

            setButtonIconWithColor(btnMainCalendar, R.drawable.cal, calButtonKey, 11);
            setButtonIconWithColor(btnMainMenu, R.drawable.menu, menuButtonKey, 11);
            setButtonIconWithColor(btnCalAddEvent, R.drawable.plus, addEventButtonKey, 11);

            setButtonIconWithColor(btnMainSettings, R.drawable.setting, settingsButtonKey, 0);
            setButtonIconWithColor(btnMainFilter, R.drawable.filter, filterButtonKey, 0);
            setButtonIconWithColor(btnMainTheme, R.drawable.theme, themeButtonKey, 0);
            setButtonIconWithColor(btnMainShare, R.drawable.shareapp, shareButtonKey, 0);
            setButtonIconWithColor(btnMainRate, R.drawable.like, rateButtonKey, 0);
            setButtonIconWithColor(btnMainFb, R.drawable.fb, fbButtonKey, 0);

            ivSearch.setColorFilter(General.parseColorSafe(searchIconKey));
            ivShare.setColorFilter(General.parseColorSafe(shareIconKey));
            ivDrawerHandle.setColorFilter(General.parseColorSafe(drawerIconKey));
            General.setRoundBackground(ivMainLineColor, General.parseColorSafe(mainLineKey));
            mainLineView.setBackgroundColor(General.parseColorSafe(mainLineKey));

            relMainStatusBar.setBackgroundColor(General.parseColorSafe(mainStatusKey));
            linearMainBackground.setBackgroundColor(General.parseColorSafe(mainPageBackKey));
            tvHeader.setTextColor(General.parseColorSafe(headerTextKey));
            tvContent.setTextColor(General.parseColorSafe(contentTextKey));
            relCalStatusBar.setBackgroundColor(General.parseColorSafe(calStatusBarKey));

            relMonthYearTitle.setBackgroundColor(General.parseColorSafe(monthYearBackKey));
            tvMonthTitle.setTextColor(General.parseColorSafe(monthYearTextKey));
            tvToday.setTextColor(General.parseColorSafe(todayTextKey));
            todayIcon.setColorFilter(General.parseColorSafe(todayTextKey));
            General.setRoundBackground(ivCalLineColor, General.parseColorSafe(calLineKey));
            // Preview
            final Calendar today = Calendar.getInstance(General.timeZone);
            Locale locale = General.getLocale();
            String monthPattern = General.getDateFormats(this, locale).monthYearPattern;
            SimpleDateFormat format = new SimpleDateFormat(monthPattern, locale);
            format.setTimeZone(General.timeZone);
            format.setTimeZone(General.timeZone);
            final String month = DateTextHelper.format(today.getTime(), format).toUpperCase();
            tvMonthTitle.setText(month);

            linearDOWTitleBackColor.setBackgroundColor(General.parseColorSafe(dowTitleBackKey));
            linearDOWCell.setBackgroundColor(General.parseColorSafe(otherMonthBackKey));

            // These swatches are repainted only when the color is not fully transparent, so a
            // transparent value keeps the layout's own look. The moon instead falls back to
            // defaultMoonFillColor.
            int pastDateColor = General.parseColorSafe(pastDateBackKey);
            if (pastDateColor != Color.TRANSPARENT) {
                General.setRoundBackground(ivPastDateColor, pastDateColor);
            }
            int todayColor = General.parseColorSafe(todayBackKey);
            if (todayColor != Color.TRANSPARENT) {
                General.styleTextView(todayColorText, todayColor, Color.WHITE);
            }

            int calLineColor = General.parseColorSafe(calLineKey);
            if (calLineColor != Color.TRANSPARENT) {
                General.setRoundBackground(ivCalLineColor, calLineColor);
            }

            int mainLineColor = General.parseColorSafe(mainLineKey);
            if (mainLineColor != Color.TRANSPARENT) {
                General.setRoundBackground(ivMainLineColor, mainLineColor);
                mainLineView.setBackgroundColor(mainLineColor);
            }

            int moonFillColor = General.parseColorSafe(moonFillKey);
            if (moonFillColor == Color.TRANSPARENT) {
                moonFillColor = General.parseColorSafe(defaultMoonFillColor);
            }
            try {
                mdvMoonFillColor.fillColor = moonFillColor;
                mdvMoonFillColor.strokeColor = moonFillColor;
                mdvMoonFillColor.setup(moonHemisphere, Color.WHITE, 3.2221);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dowTitleText1.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText2.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText3.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText4.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText5.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText6.setTextColor(General.parseColorSafe(dowTitleTextKey));
            dowTitleText7.setTextColor(General.parseColorSafe(dowTitleTextKey));

            clockTime.setTextColor(General.parseColorSafe(clockColorKey));
            clockAmPm.setTextColor(General.parseColorSafe(ampmColorKey));
            dateWeekday.setTextColor(General.parseColorSafe(weekdayColorKey));
            refreshButton.setColorFilter(General.parseColorSafe(syncColorKey));

            rlRoot.setVisibility(View.VISIBLE);
            // The copy runs after the preview is painted. From here on, dowColorKeys, not
            // General.dowColors, is what pickers and redraws use. General.dowColors must have at
            // most seven entries, or arraycopy throws.
            System.arraycopy(General.dowColors, 0, dowColorKeys, 0, General.dowColors.length);
            // END Preview

            btnMainCalendar.setOnClickListener(new CategoryColorClickListener(this, btnMainCalendar, 0));
            btnMainMenu.setOnClickListener(new CategoryColorClickListener(this, btnMainMenu, 1));
            btnMainFilter.setOnClickListener(new CategoryColorClickListener(this, btnMainFilter, 2));
            btnMainSettings.setOnClickListener(new CategoryColorClickListener(this, btnMainSettings, 3));
            btnMainTheme.setOnClickListener(new CategoryColorClickListener(this, btnMainTheme, 4));
            btnMainShare.setOnClickListener(new CategoryColorClickListener(this, btnMainShare, 5));
            btnMainRate.setOnClickListener(new CategoryColorClickListener(this, btnMainRate, 6));
            btnMainFb.setOnClickListener(new NoOpClickListener());
            ivSearch.setOnClickListener(new ColorPickerClickListener(this, ivSearch, 0));
            ivShare.setOnClickListener(new ColorPickerClickListener(this, ivShare, 1));
            ivDrawerHandle.setOnClickListener(new ColorPickerClickListener(this, ivDrawerHandle, 2));
            btnCalAddEvent.setOnClickListener(new CategoryColorClickListener(this, btnCalAddEvent, 7));
            relMainStatusBar.setOnClickListener(new CategoryColorListener(this, relMainStatusBar, 0));
            linearMainBackground.setOnClickListener(new CategoryStyleListener(this, linearMainBackground, 0));
            tvHeader.setOnClickListener(new CategoryHeaderClickListener(this, tvHeader, 0));
            tvContent.setOnClickListener(new CategoryHeaderClickListener(this, tvContent, 1));
            relCalStatusBar.setOnClickListener(new CategoryColorListener(this, relCalStatusBar, 1));
            relMonthYearTitle.setOnClickListener(new CategoryColorListener(this, relMonthYearTitle, 2));
            tvMonthTitle.setOnClickListener(new CategoryHeaderClickListener(this, tvMonthTitle, 2));
            // The whole today frame is clickable, but tvToday is the view handed over for
            // recoloring.
            flToday.setOnClickListener(new CategoryHeaderClickListener(this, tvToday, 3));
            linearDOWCell.setOnClickListener(new CategoryStyleListener(this, linearDOWCell, 1));
            ivPastDateColor.setOnClickListener(new ColorPickerClickListener(this, ivPastDateColor, 3));
            todayColorText.setOnClickListener(new MainCategoryClickListener(this, 3));
            animRepeatText.setOnClickListener(new MainCategoryClickListener(this, 4));
            ivCalLineColor.setOnClickListener(new ColorPickerClickListener(this, ivCalLineColor, 4));
            ivMainLineColor.setOnClickListener(new ColorPickerClickListener(this, ivMainLineColor, 5));
            mdvMoonFillColor.setOnClickListener(new CalendarActionListener(this,4, mdvMoonFillColor));

            linearDOWTitleBackColor.setOnClickListener(new CategoryStyleListener(this, linearDOWTitleBackColor, 2));
            linearDOWTitleTextColor.setOnClickListener(new CategoryStyleListener(this, linearDOWTitleTextColor, 3));
            //

            dowText1.setOnClickListener(new MainCategoryClickListener(this, 5));
            dowText2.setOnClickListener(new MainCategoryClickListener(this, 6));
            dowText3.setOnClickListener(new MainCategoryClickListener(this, 7));
            dowText4.setOnClickListener(new MainCategoryClickListener(this, 8));
            dowText5.setOnClickListener(new MainCategoryClickListener(this, 9));
            dowText6.setOnClickListener(new MainCategoryClickListener(this, 10));
            dowText7.setOnClickListener(new MainCategoryClickListener(this, 11));
            textSizeSlider.b0(new CategorySliderListener(this));
            maxEventSlider.b0(new SliderChangeListener(this, llDOW, 0));
            clockTime.setOnClickListener(new TextColorClickListener(this, clockTime, 0));
            clockAmPm.setOnClickListener(new TextColorClickListener(this, clockAmPm, 1));
            dateWeekday.setOnClickListener(new CategoryHeaderClickListener(this, dateWeekday, 4));
            refreshButton.setOnClickListener(new ColorPickerClickListener(this, refreshButton, 6));
            // Reset is handed every preview element and the grayed-past-date checkbox, together
            // with llDOW.
            btnReset.setOnClickListener(new ResetConfirmListener(this, llDOW, relMainStatusBar, linearMainBackground, tvHeader, tvContent,
                    relCalStatusBar, relMonthYearTitle, tvMonthTitle, tvToday, linearDOWTitleBackColor, linearDOWCell,
                    clockTime, clockAmPm, dateWeekday, refreshButton, ivPastDateColor,
                    ivCalLineColor, ivMainLineColor, mdvMoonFillColor, ivSearch, ivShare, ivDrawerHandle,
                    btnMainCalendar, btnMainMenu, btnCalAddEvent,
                    btnMainSettings, btnMainFilter, btnMainTheme, btnMainShare, btnMainRate, btnMainFb, chkGrayedPastDate));
            // OK goes to CalendarActionListener code 6 with the grayed-past-date checkbox, and
            // Cancel dismisses the dialog with code 5.
            btnOK.setOnClickListener(new CalendarActionListener(this,6, chkGrayedPastDate));
            btnCancel.setOnClickListener(new DialogDismissListener(dlg, 5));
            dlg.show();
        } catch(Exception e) {
        }
    }

    /**
     * Rebuilds filterList from General's parallel arrays. General.filterKeys must have at least as
     * many entries as General.filterNames. An item is checked when its key appears in the saved
     * comma list, compared trimmed and ignoring case.
     */
    public final void loadFilterList() {
        // initData is called before General's filter arrays are read, and the list is cleared, so
        // repeated calls do not duplicate rows.
        General.initData(this);
        filterList.clear();
        String[] keys;
        // The saved list defaults to General.getFilterKeys() and is cached in filterEvent. For
        // example, saved "a, B" splits into "a" and " B", so items with keys "A" and "b" are
        // checked. An empty string splits into one empty entry, which matches only an item whose
        // key is empty.
        String allValues = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
        filterEvent = allValues;
        keys = allValues.split(",");
        for(int i = 0; i < General.filterNames.length; i++) {
            EventRecord item = new EventRecord();
            item.key = General.filterKeys[i].trim();
            item.title = General.filterNames[i].trim();
            // Each category's color is picked by key, with an empty fallback.
            String colorKey = General.pickCategoryColor(this, item.key, "");

            item.color = colorKey;
            boolean checked = false;

            for(int j = 0; j < keys.length; j++) {
                if(item.key.equalsIgnoreCase(keys[j].trim())) {
                    checked = true;
                    break;
                }
            }
            item.checked = checked;
            filterList.add(item);
        }
    }

    public ArrayList<EventRecord> filterList;
    public String filterEvent;

    public TextView animRepeatText;

    /**
     * Returns true at once on API 29 and up. On older releases it returns true only when both read
     * and write storage are granted. Otherwise it requests the missing ones under code 128 and
     * returns false, so the caller does nothing now. onRequestPermissionsResult then retries
     * export or import only when permissionRequestCode is 1 or 2.
     */
    public final boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 31) // Android 12
        {
            return true;
        }
        else if (Build.VERSION.SDK_INT >= 29) // Android 10/11
        {
            return true;
        }
        else {
            int res1 = PermissionChecker.check(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int res2 = PermissionChecker.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            boolean hasPerm = (res1 == PackageManager.PERMISSION_GRANTED) && (res2 == PackageManager.PERMISSION_GRANTED);

            if(hasPerm) return true;

            ArrayList<String> list = new ArrayList<>();
            if(res1 != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(res2 != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(!list.isEmpty()) PermissionChecker.request(this, list.toArray(new String[list.size()]), 128);
        }
        return false;
    }

    /**
     * Asks the user for a settings file. API 29 and up uses OPEN_DOCUMENT for text/plain with
     * request 5; older releases use GET_CONTENT for any type with request 3. The pick is handled
     * in onActivityResult. An exception while starting shows the import failure toast.
     */
    public final void startImport() {
        try {
            if(checkStoragePermissions()) {
                if (Build.VERSION.SDK_INT >= 29) // Android 10/11
                {
                    final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("text/plain");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, "");
                    startActivityForResult(intent, 5);

                } else {
                    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivityForResult(intent, 3);
                }
            }
        } catch(Exception ex) {
            General.showToast(this, this.getString(R.string.import_events), 3);
        }
    }
    /**
     * Writes the settings through General.exportSettings and keeps the path in exportPath. On API
     * 29 and up the user then creates a document, and request 4 copies the file into it in
     * onActivityResult. Below that, the file is shared directly with ACTION_SEND. An empty path or
     * any exception shows the export failure toast.
     */
    public final void startExport() {
        try {
            if(checkStoragePermissions()) {
                Date dateObj = Calendar.getInstance(General.timeZone).getTime();
                DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
                dateFormatter.setTimeZone(General.timeZone);
                String strDate = dateFormatter.format(dateObj);
                // The file name is the fourth dot-separated part of General.appPackage, an
                // underscore, today's yyyyMMdd date in General's time zone and ".txt". For package
                // a.b.c.d it starts with "d_". A package with fewer than four parts throws here,
                // and the outer catch swallows that without a toast.
                final String extFileName = General.appPackage.split("\\.")[3].trim() + "_" + strDate + ".txt";

                try {
                    exportPath = General.exportSettings(this, extFileName);
                    if (!exportPath.isEmpty()) {
                        File sourceFile = new File(exportPath);
                        Uri uri = Uri.fromFile(sourceFile);

                        if (Build.VERSION.SDK_INT >= 29) // Android 10/11
                        {
                            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            intent.setType("text/plain");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                            intent.putExtra(Intent.EXTRA_TITLE, extFileName);
                            startActivityForResult(intent, 4);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_SUBJECT, extFileName);
                            startActivity(Intent.createChooser(intent, getResources().getString(R.string.export_events)));
                        }
                    } else {
                        General.showToast(this, this.getString(R.string.export_events), 3);
                    }
                } catch (Exception ex) {
                    General.showToast(this, this.getString(R.string.export_events), 3);
                }
            }
        } catch(Exception ex) {
        }

    }
    /**
     * Fills the two swipe selectors from events in the next 120 days that pass the saved filter.
     * Up to 10 events dated today go to swpToday and up to 10 later ones to swpUpcoming; earlier
     * ones are skipped. An empty side gets one placeholder with General.noEventsText, so neither
     * selector is ever left without items.
     */
    public final void loadEvents() {
        Calendar todayCal = Calendar.getInstance(General.timeZone);
        final Date today = todayCal.getTime();
        todayCal.add(Calendar.DAY_OF_YEAR, 1);
        final Date tomorrow = todayCal.getTime();
        DateFormat dtFormat = new SimpleDateFormat( "yyyyMMdd", Locale.US);
        dtFormat.setTimeZone(General.timeZone);
        //
        DateTextHelper.mediumDateFormat(this, General.getLocale());
        SimpleDateFormat dowFormat = new SimpleDateFormat("EEEE", General.getLocale());
        dowFormat.setTimeZone(General.timeZone);
        //
        String startTime = dtFormat.format(today);
        String endTime = dtFormat.format(tomorrow);

        // The search window starts now and ends 120 days later, both in General's time zone.
        Date tStart = Calendar.getInstance(General.timeZone).getTime();
        final Calendar tEn = Calendar.getInstance(General.timeZone);
        tEn.setTime(tStart);
        tEn.add(Calendar.DAY_OF_MONTH, 120);
        Date tEnd = tEn.getTime();
        final ArrayList events = General.getEventsBetween(this, tStart, tEnd, General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys()),"SETBG", "");
        // Events are sorted with EventComparator mode 8 before the scan, because the scan below
        // stops after the tenth upcoming entry.
        Collections.sort(events, new EventComparator(8));

        final ArrayList<StringPair> todayEvents = new ArrayList<>();
        final ArrayList<StringPair> tomorrowEvents = new ArrayList<>();
        int todayIndex = 0;
        int tomorrowIndex = 0;

        if (!events.isEmpty()) {
            for (int i = 0; i < events.size(); i++) {
                // The first eight characters of dateTime are taken as yyyyMMdd. A prefix that does
                // not parse skips the event.
                String dateStr = ((EventFields) events.get(i)).dateTime.substring(0, 8);
                String message = ((EventFields) events.get(i)).text;
                Date eventDate;
                try {
                    eventDate = dtFormat.parse(dateStr);
                } catch (ParseException pex) {
                    continue;
                }

                // Line breaks become spaces and runs of whitespace collapse to one, so each entry
                // reads as a single line.
                message = message.replace('\n', ' ').replace('\r', ' ');
                message = message.replaceAll("\\s+", " ").trim();
                int eventDateInt = 0;
                int todayDateInt;
                try {
                    eventDateInt = Integer.parseInt(dateStr);
                    try {
                        todayDateInt = Integer.parseInt(startTime);
                    } catch(Exception ex) {
                        todayDateInt = 0;
                    }
                } catch(Exception ex) {
                    todayDateInt = 0;
                }

                // yyyyMMdd values compared as integers order the same way as the dates, so a
                // larger number is always a later day and a smaller one an earlier day.
                if (eventDateInt == todayDateInt) {
                    if(todayIndex < 10) {
                        String title = getString(R.string.today).toUpperCase(General.getLocale()) + " " + dowFormat.format(today) + "\n" + DateTextHelper.longDate(this, today, General.getLocale());
                        todayEvents.add(new StringPair(title, message));
                        todayIndex++;
                    }
                } else if (eventDateInt > todayDateInt) {
                    // Reaching ten upcoming entries ends the whole loop, not just this branch.
                    // Entries after that point are not read, even if dated today.
                    if(tomorrowIndex >= 10) {
                        break;
                    }
                    Calendar.getInstance(General.timeZone).setTime(eventDate);
                    String title = dowFormat.format(eventDate) + "\n" + DateTextHelper.longDate(this, eventDate, General.getLocale());
                    tomorrowEvents.add(new StringPair(title, message));
                    tomorrowIndex++;
                }
            }
        }
        // Placeholder titles match the real ones: upper-cased "today", the weekday and the long
        // date for today; the weekday and long date of tomorrow for the upcoming side.
        if(todayEvents.isEmpty()) {
            String message = getString(R.string.today).toUpperCase(General.getLocale()) + " " + dowFormat.format(today) + "\n" + DateTextHelper.longDate(this, today, General.getLocale());
            todayEvents.add(new StringPair(message, General.noEventsText));
        }
        if(tomorrowEvents.isEmpty()) {
            Calendar.getInstance(General.timeZone).setTime(tomorrow);
            String message = dowFormat.format(tomorrow) + "\n" + DateTextHelper.longDate(this, tomorrow, General.getLocale());
            tomorrowEvents.add(new StringPair(message, General.noEventsText));
        }
        // swpToday's adapter is updated in place and reset to page 0, while swpUpcoming goes
        // through setItems. Both pagers are then moved to page 0 when they have items.
        SwipeSelectorAdapter todayAdapter = swpToday.adapter;
        todayAdapter.items = todayEvents;
        todayAdapter.currentPage = 0;
        todayAdapter.selectItem(0);
        // Notify the pager observer and the registered observers that the items changed
        synchronized (todayAdapter) {
            DataSetObserver observer = todayAdapter.w;
            if (observer != null) {
                observer.onChanged();
            }
        }
        todayAdapter.v.notifyChanged();
        swpUpcoming.setItems(tomorrowEvents);
        SwipeSelectorAdapter firstAdapter = swpToday.adapter;
        if (firstAdapter.items.size() > 0)
            firstAdapter.pager.w(0, true);
        SwipeSelectorAdapter upcomingAdapter = swpUpcoming.adapter;
        if (upcomingAdapter.items.size() > 0)
            upcomingAdapter.pager.w(0, true);
        swpToday.invalidate();
        swpUpcoming.invalidate();
    }

    /**
     * Requests READ_CALENDAR under code 128 only when userOn is true and the permission is not yet
     * granted. Otherwise it returns without doing anything.
     */
    public final void requestCalendarPermission(boolean userOn) {
        if(!userOn) return;
        int res = PermissionChecker.check(this, Manifest.permission.READ_CALENDAR);
        boolean hasPerm = (res == PackageManager.PERMISSION_GRANTED);

        if (hasPerm) return;
        PermissionChecker.request(this, new String[]{Manifest.permission.READ_CALENDAR}, 128);
    }
    /**
     * Sets the activity up in a fixed order: orientation and dark mode; theme colors and key
     * prefix; system bar styling; content view; VM policy and consent; permission requests;
     * preference migration and General state; then the main views, button rows, the first
     * loadEvents and the reusable search dialog. General.loadThemeColors runs before any color
     * below is read from General.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(General.IS_PORT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        General.applyDarkMode();

        if(getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // requestWindowFeature has to run before setContentView below, because the platform
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        General.loadThemeColors(this);
        // keyPrefix is "DARK_" in dark mode and empty otherwise.
        boolean isDarkTheme = this.getResources().getBoolean(R.bool.is_dark_mode);
        if(isDarkTheme) {
            this.keyPrefix = "DARK_";
        }
        else {
            this.keyPrefix = "";
        }

        if (Build.VERSION.SDK_INT >= 35) {
            // The two flags are true when contrastTextColor gives anything other than Color.WHITE,
            // for the status bar color and for the page background.
            WindowInsetsHelper.enableEdgeToEdge(this,
                    General.contrastTextColor(General.parseColorSafe(General.mainStatusBarColor)) != Color.WHITE,
                    General.contrastTextColor(General.parseColorSafe(General.mainPageBackColor)) != Color.WHITE);
        }
        else {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));
        }

        setTheme(R.style.AppTheme);
        General.initData(this);
        if(AdsHelper.bannerView != null) {
            try { AdsHelper.bannerView.setBackgroundColor(this.getColor(R.color.adrect_bgcolor)); } catch(Exception ex) {}
        }
        setContentView(R.layout.maincategory);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String cDate = extras.getString("NOTIFY_INTENT_DATA_EVENT_DATE");

            if(cDate == null) cDate = "";
            cDate = "" + cDate;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        y2_2 previousConsent = ConsentUtils.consentInformation;
        try {
            ConsentUtils.consentInformation = (y2_2) ((b7_2) c_2.c(this).h).b();
            if (ConsentUtils.isAdRefreshDue(this)) {
                ConsentUtils.consentInformation.b();
            }

            ConsentUtils.requestConsentAndShowAds(this);
        } catch (Exception x) {
        }
        // request permission
        permissionRequestCode = 0;
        final NotificationStatus ns = new NotificationStatus(this);
        // Below API 33 nothing is requested here, even if notifications are off.
        if(!ns.areEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.POST_NOTIFICATIONS);
            perms.add(Manifest.permission.SCHEDULE_EXACT_ALARM);

            PermissionChecker.request(this, perms.toArray(new String[perms.size()]), 128);
        }
        checkStoragePermissions();
        requestCalendarPermission(General.isGoogleCalendarShown());

        // ensurePrefs runs before migrateShowMoreSetting and the later General calls read
        // General.prefs.
        General.ensurePrefs(this);

        General.assetManager = this.getAssets();
        migrateShowMoreSetting();
        General.compactCounters("");

        General.loadTimeZone(this);
        General.updateBadge(this);
        General.updateAllWidgets(this);
        General.loadLocales(this);
        General.calendarType = General.getCalendarType();
        // fixChineseLanguage runs before applyLocale, the same order the code 5 import uses before
        // its restart.
        General.fixChineseLanguage();
        General.applyLocale(this);

        defaultMoonFillColor = this.getResources().getString(R.string.default_moon_phase_fillcolor);
        moonHemisphere = "NORTH";

        // filterList must exist before loadFilterList or a CATEGORY_BACKCOLOR_ pick touches it.
        filterList = new ArrayList<>();

        final RelativeLayout relativeLayoutMain = findViewById(R.id.relativeLayoutMain);
        WindowInsetsHelper.recordSystemBarInsets(relativeLayoutMain);
        padTopLayout = findViewById(R.id.llPadTop);
        padBottomLayout = findViewById(R.id.llPadBottom);
        // The padding views take the status bar and page background colors. onWindowFocusChanged
        // sizes them on API 35 and up.
        padTopLayout.setBackgroundColor(General.parseColorSafe(General.mainStatusBarColor));
        padBottomLayout.setBackgroundColor(General.parseColorSafe(General.mainPageBackColor));
        TextView tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        alertIcon = findViewById(R.id.ivAlert);
        expandButton = findViewById(R.id.btnExpand);
        swpToday = findViewById(R.id.swpToday);
        swpUpcoming = findViewById(R.id.swpUpcoming);

        final View line1 = findViewById(R.id.viewSeparator1);
        final View line2 = findViewById(R.id.viewSeparator2);
        calendarButton = findViewById(R.id.btnCalendar);

        relativeLayoutMain.setBackgroundColor(General.parseColorSafe(General.mainPageBackColor));
        line1.setBackgroundColor(General.parseColorSafe(General.mainLineColor));
        line2.setBackgroundColor(General.parseColorSafe(General.mainLineColor));

        final ArrayList<ViewStyle> items1 = new ArrayList<>();
        // In both button rows the first ViewStyle gets 15.0f and the rest 0.0f; the calendar
        // button's single item counts as a first item.
        ViewStyle mItem1 = ViewStyle.create(this, R.drawable.cal,15.0f);
        mItem1.tint = General.parseColorSafe(General.mainCalButtonBackColor);

        items1.add(mItem1);
        calendarButton.setItems( items1);

        if(NetworkChecker.isConnected() && new NotificationStatus(this).areEnabled()) {
            alertIcon.setVisibility(View.GONE);
        }
        else {
            alertIcon.setVisibility(View.VISIBLE);
        }

        final ArrayList<ViewStyle> items = new ArrayList<>();
        ViewStyle mItem = null;

        // With the filter button shown, the expand row has seven icons; otherwise six. icons and
        // colors are parallel arrays and must keep the same length and order.
        if(General.showFilterButton) {
            int[] icons = new int[]{
                R.drawable.menu,
                R.drawable.setting,
                R.drawable.filter,
                R.drawable.theme,
                R.drawable.shareapp,
                R.drawable.like,
                R.drawable.fb
            };
            int[] colors = new int[] {
                    General.parseColorSafe(General.mainMenuButtonBackColor),
                    General.parseColorSafe(General.mainSettingsButtonBackColor),
                    General.parseColorSafe(General.mainFilterButtonBackColor),
                    General.parseColorSafe(General.mainThemeButtonBackColor),
                    General.parseColorSafe(General.mainShareButtonBackColor),
                    General.parseColorSafe(General.mainRateButtonBackColor),
                    General.parseColorSafe(General.mainFbButtonBackColor),
            };
            for (int i = 0; i < icons.length; i++) {
                if (i == 0) {
                    mItem = ViewStyle.create(this, icons[i],15.0f);
                } else {
                    mItem = ViewStyle.create(this, icons[i], 0.0f);
                }
                mItem.tint = colors[i];
                items.add(mItem);
            }
        }
        else {
            int[] icons = new int[]{
                    R.drawable.menu,
                    R.drawable.setting,
                    R.drawable.theme,
                    R.drawable.shareapp,
                    R.drawable.like,
                    R.drawable.fb
            };
            int[] colors = new int[] {
                    General.parseColorSafe(General.mainMenuButtonBackColor),
                    General.parseColorSafe(General.mainSettingsButtonBackColor),
                    General.parseColorSafe(General.mainThemeButtonBackColor),
                    General.parseColorSafe(General.mainShareButtonBackColor),
                    General.parseColorSafe(General.mainRateButtonBackColor),
                    General.parseColorSafe(General.mainFbButtonBackColor),
            };

            for (int i = 0; i < icons.length; i++) {
                if (i == 0) {
                    mItem = ViewStyle.create(this, icons[i],15.0f);
                } else {
                    mItem = ViewStyle.create(this, icons[i], 0.0f);
                }

                mItem.tint = colors[i];
                items.add(mItem);
            }
        }

        expandButton.setItems(items);

        loadEvents();

        Calendar.getInstance(General.timeZone);
        final DateFormat format = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale());
        format.setTimeZone(General.timeZone);

        // The search dialog is created once here. Below API 35 its window gets the main status bar
        // color; on 35 and up, showTimeZoneSearch offsets its content by the insets instead.
        searchDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
        if(Build.VERSION.SDK_INT < 35) {
            Window window = searchDialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));
        }
        searchDialog.setCancelable(true);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The alert icon is brought in front of its siblings so it stays visible and tappable.
        alertIcon.bringToFront();
        alertIcon.setOnClickListener(new MainCategoryClickListener(this, 1));
        calendarButton.setOnClickListener(new MainCategoryClickListener(this, 2));
        // expandButton gets a WrapperHolder with code 21 as its click holder rather than an
        // ordinary click listener.
        expandButton.clickHolder = new WrapperHolder( 21,this);
    }

    /**
     * Replaces dowContainer's children with maxEventCount small single-line bars. Each bar is full
     * width, with 6-pixel side and top margins and a rounded background in a random color. A count
     * of 0 or less leaves the container empty. For example, count 3 adds bars at indexes 0, 1 and
     * 2.
     */
    public final void buildIndicatorViews(ViewGroup dowContainer, int maxEventCount) {
        dowContainer.removeAllViews();

        for (int i = 0; i < maxEventCount; i++) {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(6, 6, 6, 0);
            lparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            final TextView v = new TextView(this);
            v.setMaxLines(1);
            v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
            v.setGravity(Gravity.CENTER);
            v.setLayoutParams(lparams);
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            float cornerRadius = 12.0f;
            gd.setCornerRadius(cornerRadius);
            gd.setColor(General.randomColor());
            v.setBackground(gd);

            dowContainer.addView(v, i);
        }
        dowContainer.invalidate();

    }

    /**
     * Only request code 128 is handled. allGranted is true when there is at least one result and
     * the first one is granted; later results are not checked. When granted, permissionRequestCode
     * 0 refreshes General state, clears SETTINGS_LAST_OPEN_TS and restarts the activity, 1 exports
     * and 2 imports.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 128) {
            boolean allGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allGranted && permissionRequestCode == 0) {
                migrateShowMoreSetting();
                General.compactCounters("");
                General.ensurePrefs(this);
                General.assetManager = this.getAssets();
                SharedPreferences.Editor ed = General.prefs.edit();
                ed.putString("SETTINGS_LAST_OPEN_TS", "");
                ed.commit();
                General.loadTimeZone(this);
                General.updateBadge(this);
                General.updateAllWidgets(this);
                General.calendarType = General.getCalendarType();

                finish();
                Intent intent = getIntent();
                startActivity(intent);
            }
            else if(allGranted && permissionRequestCode == 1) {
                startExport();
            }
            else if(allGranted && permissionRequestCode == 2) {
                startImport();
            }
            // Code 33 checks READ_CALENDAR itself, whatever the results array says. The settings
            // controls may be null if that dialog was never opened, hence the checks. With the
            // permission and the box checked, the accounts are reloaded with the saved account
            // preselected. Without the permission, the box is cleared and the row hidden.
            if (permissionRequestCode == 33) {
                boolean hasPerm = (PermissionChecker.check(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);

                if (hasPerm) {
                    if (googleCalendarCheck != null) {
                        if (googleCalendarCheck.isChecked()) {
                            if (googleCalendarLayout != null) googleCalendarLayout.setVisibility(View.VISIBLE);
                            if (googleAccountSpinner != null) {
                                populateGoogleAccounts(googleAccountSpinner, General.prefs.getString("SETTINGS_GOOGLE_ACCOUNT", General.googleAccountDefault));
                                if (googleAccountSpinner.length() > 0) {
                                    googleCalendarLayout.setVisibility(View.VISIBLE);
                                }
                                else {
                                    googleCalendarCheck.setChecked(false);
                                    googleCalendarLayout.setVisibility(View.GONE);
                                    General.showToast(this, this.getString(R.string.no_google_account_found), 3);
                                }
                            }
                        } else {
                            if (googleCalendarLayout != null) googleCalendarLayout.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    if (googleCalendarCheck != null) googleCalendarCheck.setChecked(false);
                    if (googleCalendarLayout != null) googleCalendarLayout.setVisibility(View.GONE);
                }
            }
        }


    }

}
