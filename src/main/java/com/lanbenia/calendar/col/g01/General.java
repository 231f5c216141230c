/*
 * Keeps a calendar app's shared state in static fields and one preferences file, and offers the
 * helpers that its screens, widgets and alarms call. Entries are written as "|"-joined records
 * under keys built by dayKey and newKey. They are read back by scanning prefs.getAll, keeping keys
 * that isEntryKey accepts, filtering by day range, type and flags, and turning each record into an
 * EventFields through parseEvent and fill. Nearly every method reads prefs or appContext, both
 * null until ensurePrefs has run, and every date goes through timeZone, which loadTimeZone sets.
 * Export and import copy the whole preferences file through a tab-separated text format.
 */
package com.lanbenia.calendar.col.g01;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.DateFormatSymbols;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.LocaleDisplayNames;
import android.icu.text.NumberFormat;
import android.icu.util.BuddhistCalendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.CopticCalendar;
import android.icu.util.EthiopicCalendar;
import android.icu.util.HebrewCalendar;
import android.icu.util.IndianCalendar;
import android.icu.util.IslamicCalendar;
import android.icu.util.JapaneseCalendar;
import android.icu.util.TaiwanCalendar;
import android.icu.util.ULocale;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import alarm.AlarmScheduler;
import app.calendar.model.ReminderParts;
import app.calendar.ui.EventFields;
import app.calendar.ui.FormatStrings;
import app.calendar.ui.NotificationChannels;
import app.calendar.ui.SearchEventData;
import app.calendar.ui.TimeZoneItem;

/**
 * The app's core: the entry store, settings and theme, dates and locales, widgets and badge.
 * Everything lives in the SharedPreferences file "Splash" (the one PrefBackupAgent backs up).
 *
 * <p>Entry store: each entry is one preference whose key is its day and a counter,
 * "yyyyMMdd_n" (a bare 4-digit "MMdd" key, from older data, recurs every year). Its value is one
 * record, icon|text|colour|series|type|status|flags|reminder. The series is the first key of a
 * repeat and its creation time ("" for a single entry); the reminder is count,unit,before/after,HHmm.
 */
public final class General {

    // ---------------------------------------------------------------- app and preferences

    /** The application, its preferences file and assets; bound by ensurePrefs. */
    public static Context appContext;
    /**
     * Null until ensurePrefs runs. Many methods below use it without binding it first, so the
     * caller must have called ensurePrefs; getCalendarType and setLocale are the only readers that
     * check for null.
     */
    public static SharedPreferences prefs;
    public static AssetManager assetManager;
    /**
     * Filled by ensurePrefs. appPackage begins the export header, so a file written by
     * exportSettings passes importSettings only in an app with the same package name.
     */
    public static String appName = "";
    public static String appPackage = "";

    // ---------------------------------------------------------------- entry values

    /** Stored codes behind the spinners (same order as the R.array *_Display arrays). */
    public static final String[] entryTypeValues = {"E", "T", "B"};
    /**
     * The empty code at index 0 stands for the not-started status. indexOfEntryStatus also returns
     * 0 for an unknown code, so an empty code and an unknown one land on the same spinner
     * position.
     */
    public static final String[] entryStatusValues = {"", "IP", "CP", "WS", "OH", "DF", "CC"};
    /**
     * parseReminder returns the stored unit letter as it is, and indexOfNotificationUnit maps it
     * back to a spinner position, ignoring case.
     */
    public static final String[] notificationUnitValues = {"D", "W", "M"};
    public static final String[] notificationBeforeAfterValues = {"B", "A"};
    /**
     * Empty until loadSettings reads R.array.Entry_Status_Display.
     */
    public static CharSequence[] entryStatusDisplays = new CharSequence[0];
    /** The asset file names of R.array.icon_list. */
    public static String[] iconNames = new String[0];
    public static String noEventsText = "No events";
    public static String statusText = "";
    /** Clipboard separators: between the fields of one entry, and between entries. */
    public static final String icelandicThorn = "þ";
    public static final String germanSharpS = "ß";

    // ---------------------------------------------------------------- settings

    /** Setting defaults and the value/display lists of the settings dialog. */
    public static int firstDayOfWeek = Calendar.SUNDAY;
    public static boolean clearBadgeAfterRead = false;
    public static boolean showNotification = true;
    public static boolean enableBiometric = false;
    public static boolean notificationSound = true;
    public static boolean showMoonPhase = true;
    public static boolean showWeekOfYear = false;
    public static boolean showZodiac = false;
    public static boolean grayPastDates = false;
    public static String googleAccountDefault = "";
    /**
     * Fallback for SETTINGS_GOOGLE_SHOW_NEXT_NO_OF_DAYS. With 7, deviceEvents cuts its window at
     * the start of the eighth day after today, so today and the next seven days are shown.
     */
    public static int googleNextDays = 7;
    public static boolean googleUseOriginalColor = true;
    /**
     * These are the defaults when loadSettings reads SETTINGS_TODAY_ANIMATION_EFFECT and
     * SETTINGS_TODAY_ANIMATION_REPEAT_COUNT into todayEndEffect and todayEndRepeat.
     */
    public static int todayStartEffect = 0;
    public static int todayStartRepeat = 1;
    public static int todayEndEffect = 0;
    public static int todayEndRepeat = 1;
    /**
     * Fallback of getDayNumberTextSize when SETTINGS_DAY_NUMBER_TEXT_SIZE is not stored.
     */
    public static int defaultDayNumberTextSize = 14;
    /**
     * Values and displays match by index. A stored value is the text at the chosen index.
     */
    public static final String[] hemisphereValues = {"NORTH", "SOUTH", "EQUATOR"};
    public static final String[] hemisphereDisplays = {"North", "South", "Equator"};
    public static String hemisphereDefault = "NORTH";
    public static final String[] themeValues = {"SYSTEM", "LIGHT", "DARK"};
    public static final String[] themeDisplays = {"System", "Light", "Dark"};
    public static String themeDefault = "SYSTEM";
    /**
     * Matches SHOW_MORE_KEYS index by index, and loadSettings fills showMoreDisplays in the same
     * order. A new calendar therefore needs an entry at the same position in both arrays.
     */
    public static final String[] showMoreValues = {"", "CHINESE_LUNISOLAR_CALENDAR", "ISLAMIC_LUNAR_CALENDAR",
            "INDIAN_CALENDAR", "JAPANESE_CALENDAR", "BUDDHIST_CALENDAR", "HEBREW_CALENDAR", "COPTIC_CALENDAR",
            "ETHIOPIC_CALENDAR", "TAIWANESE_CALENDAR", "VIETNAMESE_CALENDAR"};
    /**
     * Calendar keywords passed to LocaleDisplayNames.keyValueDisplayName. An empty key gets the
     * R.string.standard name instead. The last key is empty too, but loadSettings then replaces
     * that display with the name of the Vietnamese language.
     */
    private static final String[] SHOW_MORE_KEYS = {"", "chinese", "islamic", "indian", "japanese", "buddhist",
            "hebrew", "coptic", "ethiopic", "roc", ""};
    public static String[] showMoreDisplays = new String[0];
    public static String showMoreDefault = "";
    /**
     * Holds a single type. getCalendarType falls back to it, and loadSettings gives
     * calendarTypeDisplays its one localized name.
     */
    public static final String[] calendarTypeValues = {"GREGORIAN"};
    public static String[] calendarTypeDisplays = new String[0];
    public static boolean showCalendarTypeSetting = false;
    /** The calendar type last read by getCalendarType. */
    public static String calendarType = "";
    /**
     * Read by lockScreenOrientationForFolders: true locks portrait, false lets the sensor choose
     * any orientation.
     */
    public static boolean IS_PORT = true;
    public static boolean dontAskExactAlarm;
    public static boolean exactAlarmSettingsOpened;
    public static boolean exactAlarmPromptHandled;
    public static String weekdayMonthPattern = "EEEEMMMMd";

    /** Category filter: the user's own entries and the device calendar. */
    public static String[] filterKeys;
    /**
     * Parallel to filterKeys, index by index; both are rebuilt together by loadFilterOptions.
     */
    public static String[] filterNames;
    /**
     * Maps a category key to its colour text. loadFilterOptions replaces the whole map rather than
     * editing it, so a reference kept from before does not see the new colours.
     */
    public static HashMap<String, String> filterColors = new HashMap<>();
    public static boolean showFilterButton = true;

    /** Screen measures in px. */
    public static int topInset;
    /**
     * computeCellHeight subtracts both insets from the screen height, so they must be set before
     * it runs.
     */
    public static int bottomInset;
    public static int screenHeight;
    public static int gridAreaHeight;
    /**
     * One sixth of gridAreaHeight. It is also stored as SETTINGS_CALENDAR_CELL_HEIGHT_PX so that
     * applyDisplaySettings can restore it.
     */
    public static int cellHeightPx;
    /**
     * updateToday writes currentDay. hasDayChanged compares the two days and then copies
     * currentDay into shownDay.
     */
    private static String shownDay;
    private static String currentDay;

    // ---------------------------------------------------------------- theme

    /** Theme colours as "#AARRGGBB" text, read by loadThemeColors. */
    public static String mainStatusBarColor;
    public static String mainPageBackColor;
    public static String mainSwipeHeaderTextColor;
    public static String mainSwipeContentTextColor;
    public static String mainLineColor;
    public static String mainCalButtonBackColor;
    public static String mainMenuButtonBackColor;
    public static String mainFilterButtonBackColor;
    public static String mainSettingsButtonBackColor;
    public static String mainThemeButtonBackColor;
    public static String mainShareButtonBackColor;
    public static String mainRateButtonBackColor;
    public static String mainFbButtonBackColor;
    public static String statusBarColor;
    /**
     * Has no key of its own: loadThemeColors copies calDowTitleBackColor into this field and into
     * backgroundColor.
     */
    public static String navigationBarColor;
    public static String backgroundColor;
    public static String addEventButtonColor;
    public static String drawerIconColor;
    public static String calMonthYearTitleBackColor;
    public static String calMonthYearTitleTextColor;
    public static String calSearchButtonTextColor;
    public static String calShareButtonTextColor;
    public static String calTodayTextColor;
    public static String calTodayBackColor;
    public static String calOtherMonthBackColor;
    public static String calPastDateBackColor;
    public static String calDowTitleBackColor;
    public static String calDowTitleTextColor;
    public static String calLineColor;
    public static String moonLightColor;
    public static String moonDarkColor;
    /**
     * Sunday first, indexes 0 to 6, read from the CALENDAR_BACKCOLOR_SUN to _SAT keys, else from
     * R.array.default_calendar_cell_backcolor.
     */
    public static String[] dowColors = new String[7];
    /**
     * The four widget colours always come from string resources; loadThemeColors reads no setting
     * for them.
     */
    public static String widgetClockTextColor;
    public static String widgetAmPmTextColor;
    public static String widgetWeekdayTextColor;
    public static String widgetSyncTintColor;

    // ---------------------------------------------------------------- dates and locales

    /** The zone all dates use (the locked zone of the settings, else the device's). */
    public static TimeZone timeZone = TimeZone.getDefault();
    /**
     * Fallback for SETTINGS_TIME_ZONE. An empty or blank id makes loadTimeZone use the device
     * zone.
     */
    public static String defaultTimeZoneId = "";
    /**
     * Built lazily, once, by loadTimeZoneList. Each row's gmtOffset is the offset at the moment
     * the list was built.
     */
    public static ArrayList<TimeZoneItem> timeZoneList;
    /**
     * Set by setLocale; getLocale creates it on first use if it is still null.
     */
    public static Locale currentLocale;
    public static ArrayList<String> localeCodes;
    public static ArrayList<String> localeNames;
    /**
     * Tags offered by the language setting, in display order. The empty tag means the device
     * language, which parseLocale turns into Locale.getDefault.
     */
    private static final String[] LANGUAGES = {"", "en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "vi", "zh-CN", "zh-TW"};
    public static DateFormat localDateFormat;
    /** Alternative calendars (in timeZone) and their month and day names. */
    public static android.icu.util.Calendar chineseCalendar;
    public static android.icu.util.Calendar islamicCalendar;
    public static android.icu.util.Calendar indianCalendar;
    public static android.icu.util.Calendar japaneseCalendar;
    public static android.icu.util.Calendar buddhistCalendar;
    public static android.icu.util.Calendar hebrewCalendar;
    public static android.icu.util.Calendar copticCalendar;
    public static android.icu.util.Calendar ethiopicCalendar;
    public static android.icu.util.Calendar taiwaneseCalendar;
    /**
     * chineseDayNames holds 30 entries, days 1 to 30 in the hanidays numbering. japaneseDayNames
     * holds 31 Japanese day-of-month labels; both are filled by loadSettings.
     */
    public static String[] chineseMonthNames;
    public static String[] chineseDayNames;
    public static String[] japaneseMonthNames;
    public static String[] japaneseDayNames;
    public static String[] islamicMonthNames;
    public static String[] indianMonthNames;
    public static String[] buddhistMonthNames;
    public static String[] hebrewMonthNames;
    public static String[] copticMonthNames;
    public static String[] ethiopicMonthNames;
    public static String[] taiwaneseMonthNames;
    /**
     * The months of the Chinese calendar named in Vietnamese, built from chineseCalendar.
     */
    public static String[] vietnameseMonthNames;
    /** Zodiac sign by the first month*100+day of each sign. */
    public static final TreeMap<Integer, String> zodiacByDay = new TreeMap<>();

    static {
        // Start 101 gives 1 January the sign that runs over the year's end, so every month*100+day
        // from 101 to 1231 has a start at or below it, and the last start, 1222, begins that sign
        // again. A floorEntry lookup finds the sign: 1105 falls back to the start 1023.
        int[] starts = {101, 120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
        String[] signs = {"♑", "♒", "♓", "♈", "♉", "♊", "♋", "♌", "♍", "♎", "♏", "♐", "♑"};
        for (int i = 0; i < starts.length; i++) {
            zodiacByDay.put(starts[i], signs[i]);
        }
    }

    /** Binds the application context, the "Splash" preferences and the assets. */
    public static void ensurePrefs(Context context) {
        // Prefers the application context, so the static field does not keep a shorter-lived
        // context. A context whose getApplicationContext is null is used as it is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Binds again only when a different application context arrives or prefs was never set.
        // Repeated calls with the same app change nothing.
        if (appContext != app || prefs == null) {
            appContext = app;
            prefs = app.getSharedPreferences("Splash", Context.MODE_PRIVATE);
            appPackage = app.getPackageName();
            appName = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        }
        // Bound once. A later rebind to another context keeps this first asset manager.
        if (assetManager == null) {
            assetManager = app.getAssets();
        }
    }

    // ---------------------------------------------------------------- entry store

    /** One stored record: the fields joined by "|". */
    public static String buildRecordString(String icon, String text, String color, String series, String type,
                                           String status, String flags, String reminder) {
        // Fields are joined with no escaping. Since readers split on "|", no field may contain
        // "|", or every later field shifts by one position when the record is read.
        return icon + "|" + text + "|" + color + "|" + series + "|" + type + "|" + status + "|" + flags + "|" + reminder;
    }

    /** A reminder: count,unit,before/after,HHmm. */
    public static String buildReminder(int count, String unit, String beforeAfter, String time) {
        // Same rule for ",". parseReminder splits on it and reads parts 0 to 3.
        return count + "," + unit + "," + beforeAfter + "," + time;
    }

    /** The entry stored under key from its split record; the day is the key's date part. */
    public static EventFields parseEvent(String key, String[] fields) {
        // A key of eight or more characters yields its first eight, the yyyyMMdd day. A 4-digit
        // MMdd key is kept whole here, and stored then sets dateTime to that day in the year being
        // listed.
        String day = key.length() >= 8 ? key.substring(0, 8) : key;
        // part turns missing trailing fields into "", so a short record still gives a full
        // EventFields.
        return fill(new EventFields(), key, day, part(fields, 0), part(fields, 1), part(fields, 2), part(fields, 3),
                part(fields, 4), part(fields, 5), part(fields, 6), part(fields, 7));
    }

    /**
     * Adds the entry on start, or, for a repeat unit (1 days, 2 weeks, 3 months, 4 years), every
     * interval units from start to end. lastDay puts a month day that does not exist (and a start
     * on the last day) on the month's last day; without it such months are skipped.
     */
    public static void addEventRange(Date start, Date end, int unit, int interval, boolean lastDay, String icon, String text,
                                     String color, String type, String status, String flags, String reminder) {
        // count 0 means no count limit, so occurrences stops only at end, or after the first day
        // for unit 0. end must therefore not be null here when unit is not 0.
        addAll(occurrences(start, end, 0, unit, interval, lastDay), unit, icon, text, color, type, status, flags, reminder);
    }

    /** As addEventRange, but count times instead of up to an end date. */
    public static void addRepeatingEvent(Date start, int count, int unit, int interval, boolean lastDay, String icon, String text,
                                         String color, String type, String status, String flags, String reminder) {
        // A count below 1 is raised to 1, so at least the start is written, and with no end date
        // count is the only stop for a repeat.
        addAll(occurrences(start, null, Math.max(count, 1), unit, interval, lastDay), unit, icon, text, color, type, status, flags, reminder);
    }

    /** Rewrites the entry id, or with updateAll every entry of its series; keys and series stay. */
    public static void updateEvent(String id, String icon, String text, String color, String type, String status,
                                   String flags, String reminder, boolean updateAll) {
        // An id with no stored record changes nothing; updateEvent never creates an entry.
        String record = prefs.getString(id, "");
        if (record.isEmpty()) {
            return;
        }
        // The series label comes from the stored record, not from the caller, so an update keeps
        // each entry in the series it belonged to.
        String label = part(record.split("\\|"), 3);
        SharedPreferences.Editor editor = prefs.edit();
        // With updateAll every entry of the series gets this same value: the same icon, text,
        // colour, type, status, flags and reminder. Each entry keeps its own key and so its own
        // day.
        String value = buildRecordString(icon, text, color, label, type, status, flags, reminder);
        editor.putString(id, value);
        // An entry with an empty label is single, so only id is written, even with updateAll set.
        if (updateAll && !label.isEmpty()) {
            for (String key : seriesKeys(label)) {
                editor.putString(key, value);
            }
        }
        // commit writes before returning, so a read straight after this call sees the new records.
        editor.commit();
    }

    /** Removes the entry key, or with a series label every entry of that series. */
    public static void deleteEvent(String key, String seriesLabel) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // An empty label removes key alone. Otherwise every entry whose series field equals the
        // label, ignoring case, is removed in the same commit as key.
        if (!seriesLabel.isEmpty()) {
            for (String other : seriesKeys(seriesLabel)) {
                editor.remove(other);
            }
        }
        editor.commit();
    }

    /** Moves the stored entries of list to day (new keys, records unchanged); false when a write failed. */
    public static boolean saveEvents(Date day, ArrayList<EventFields> list) {
        // Each entry keeps its record but gets a new key on the target day. A moved series member
        // keeps its label, so a later updateAll or series delete still reaches it.
        String target = dayKey(day);
        boolean saved = true;
        for (EventFields entry : list) {
            // entry.date holds the store key, because fill copies the key into it. Entries with no
            // stored record, such as device-calendar ones, are skipped.
            String record = prefs.getString(entry.date, "");
            if (!record.isEmpty()) {
                // Commits once per entry, so the next newKey call sees the key just written and
                // two moved entries never get the same counter. After one failed commit saved
                // stays false, but the remaining entries are still moved.
                saved &= prefs.edit().remove(entry.date).putString(newKey(target), record).commit();
            }
        }
        return saved;
    }

    /** Removes every entry; settings stay. */
    public static void clearEvents() {
        // Removes only keys that isEntryKey accepts, so SETTINGS_, theme and category keys
        // survive.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (isEntryKey(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /** Renumbers the counters of each day whose key starts with prefix to 1, 2, 3 ... */
    public static void compactCounters(String prefix) {
        // Groups keys by day (their first eight characters) into a map from counter to key. The
        // counters are Integer keys, so they are visited in numeric order: counter 10 comes after
        // counter 2, although "10" sorts before "2" as text.
        TreeMap<String, TreeMap<Integer, String>> days = new TreeMap<>();
        Map<String, ?> all = prefs.getAll();
        for (String key : all.keySet()) {
            // Length above 9 requires at least one character after the "_" at index 8, so bare day
            // keys and 4-digit yearly keys are skipped. The prefix is matched against the whole
            // key: a yyyy prefix compacts one year, and "" compacts every day.
            if (isEntryKey(key) && key.length() > 9 && key.startsWith(prefix)) {
                try {
                    // substring(9) is the counter. A suffix that is not a number throws and that
                    // key is left as it is.
                    int n = Integer.parseInt(key.substring(9));
                    TreeMap<Integer, String> day = days.get(key.substring(0, 8));
                    if (day == null) {
                        days.put(key.substring(0, 8), day = new TreeMap<>());
                    }
                    day.put(n, key);
                } catch (NumberFormatException e) {
                    // not a counter key
                }
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, TreeMap<Integer, String>> day : days.entrySet()) {
            int i = 1;
            for (Map.Entry<Integer, String> entry : day.getValue().entrySet()) {
                // Worked example: counters 2, 5 and 9 become 1, 2 and 3, while a key already at
                // its place is not rewritten. Values come from the snapshot all, taken before any
                // change, so a key renamed onto a name that another key has just left still gets
                // its own record.
                if (entry.getKey() != i) {
                    editor.remove(entry.getValue());
                    editor.putString(day.getKey() + "_" + i, String.valueOf(all.get(entry.getValue())));
                }
                i++;
            }
        }
        editor.commit();
    }

    /** The stored entries of day (yyyyMMdd) whose type is in types and whose flags hold flags. */
    public static ArrayList<EventFields> loadEvents(String day, String types, String flags) {
        // Passes the same day as both bounds. A yearly MMdd entry matches when its month and day,
        // in that day's year, equal the day.
        return stored(day, day, types, flags);
    }

    /**
     * The entries of day (yyyyMMdd), or of every day when day is "", limited to the categories of
     * filter, the types and the flags.
     */
    public static ArrayList<EventFields> collectEvents(Context context, String day, String filter, String types, String flags) {
        // A non-empty day goes through getEventsBetween, so it can also include device-calendar
        // entries; parseDay accepts a 4-digit MMdd and adds the current year. An empty day returns
        // stored entries only.
        if (!day.isEmpty()) {
            Date date = parseDay(day);
            return getEventsBetween(context, date, date, filter, types, flags);
        }
        ensurePrefs(context);
        // With null bounds stored lists every dated entry, and each yearly entry once, on the
        // current year.
        return hasKey(filter, "CUSTOM") ? stored(null, null, types, flags) : new ArrayList<EventFields>();
    }

    /** The entries of one day, every type. */
    public static ArrayList<EventFields> getEventsForDate(Context context, String filter, Date date) {
        // types is tested with contains, so an entry passes when its type letter occurs in
        // "SETBG"; an entry with an empty type passes too. The letter G lets getEventsBetween add
        // device-calendar entries, and the empty flags turn the flag filter off.
        return getEventsBetween(context, date, date, filter, "SETBG", "");
    }

    /**
     * The entries from the day of start to the day of end: stored ones when filter lists CUSTOM,
     * device-calendar ones ("G") when it lists GOOGLE; only types in types, and only with flags in
     * their flags when flags is not empty.
     */
    public static ArrayList<EventFields> getEventsBetween(Context context, Date start, Date end, String filter, String types, String flags) {
        ensurePrefs(context);
        ArrayList<EventFields> list = hasKey(filter, "CUSTOM")
                ? stored(dayKey(start), dayKey(end), types, flags) : new ArrayList<EventFields>();
        // Device entries are added only when no flags are asked for, since they carry none;
        // deviceEvents also checks the show setting and the read-calendar permission. They are
        // appended after the sorted stored entries, not merged into that order.
        if (types.contains("G") && hasKey(filter, "GOOGLE") && flags.isEmpty()) {
            list.addAll(deviceEvents(start, end));
        }
        return list;
    }

    /** The parts of a reminder (count,unit,before/after,HHmm), as the edit forms and the alarms read them. */
    public static ReminderParts parseReminder(String reminder) {
        // A reminder with fewer than four parts gets "" for the missing ones. An empty reminder
        // gives count "" as well, because splitting "" yields one empty part.
        String[] p = reminder.split(",");
        ReminderParts parts = new ReminderParts();
        parts.count = part(p, 0);
        parts.unit = part(p, 1);
        parts.beforeAfter = part(p, 2);
        parts.time = part(p, 3);
        return parts;
    }

    /** The daily notification time, "HHmm". */
    public static String getNotificationTime() {
        // Stored as four digits, hours then minutes. Without a saved value the result is
        // getDefaultNotificationTime.
        return prefs.getString("SETTINGS_NOTIFICATION_TIME", getDefaultNotificationTime());
    }

    public static String getDefaultNotificationTime() {
        return "0800";
    }

    /** Positions of stored codes in the value lists; 0 when not found. */
    public static int indexOfEntryType(String value) {
        return indexOf(entryTypeValues, value);
    }

    public static int indexOfEntryStatus(String value) {
        return indexOf(entryStatusValues, value);
    }

    public static int indexOfBeforeAfter(String value) {
        return indexOf(notificationBeforeAfterValues, value);
    }

    public static int indexOfNotificationUnit(String value) {
        return indexOf(notificationUnitValues, value);
    }

    /**
     * Compares ignoring case. An unknown value and a null value both give 0, the first choice,
     * never -1.
     */
    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An index past the end gives "", so short records and reminders read as empty fields instead
     * of throwing.
     */
    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i] : "";
    }

    private static EventFields fill(EventFields e, String key, String day, String icon, String text, String color, String label,
                                    String type, String status, String flags, String reminder) {
        // Each field is copied into several EventFields members at once, and members in one chain
        // hold the same value. title and date get the store key, which saveEvents looks up;
        // dateTime gets the day, which add later replaces with the day listed.
        e.title = e.date = key;
        e.dateTime = day;
        e.description = e.text = e.text2 = e.customTitle = e.tag = text;
        e.icon = e.image = e.iconPath = e.text1 = icon;
        e.note = e.colorHex = e.colorCode = e.text3 = color;
        e.label = e.groupId = e.iconName = e.seriesKey = label;
        e.unit = e.type = e.entryType = type;
        e.color = e.status = e.entryStatus = e.time = e.childUid = status;
        e.sound = e.flags = e.interval = flags;
        e.reminder = e.notification = e.repeatRule = reminder;
        return e;
    }

    /** A key of the entry store: yyyyMMdd, yyyyMMdd_n or MMdd. */
    private static boolean isEntryKey(String key) {
        // A 4-character key needs four digits, and keys 5 to 7 long are rejected. Longer keys need
        // eight leading digits and, past eight characters, a "_" at index 8. What follows the "_"
        // is not checked, so "12345678_x" passes.
        int n = key.length() == 4 ? 4 : 8;
        if (key.length() < n || (key.length() > 8 && key.charAt(8) != '_')) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return false;
            }
        }
        return key.length() == 4 || key.length() >= 8;
    }

    /** The next free key of day. */
    private static String newKey(String day) {
        // Scans every key, so each call takes time in proportion to the whole preferences file.
        // The result is one past the highest counter, not the first gap: with _1 and _3 stored it
        // gives _4. A day with no entries starts at _1.
        int max = 0;
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(day + "_")) {
                try {
                    max = Math.max(max, Integer.parseInt(key.substring(9)));
                } catch (NumberFormatException e) {
                    // not a counter key
                }
            }
        }
        return day + "_" + (max + 1);
    }

    /**
     * Compares field 3 of each entry record with label, ignoring case. The callers pass only
     * non-empty labels, so single entries, whose field 3 is "", never match.
     */
    private static ArrayList<String> seriesKeys(String label) {
        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (isEntryKey(entry.getKey()) && part(String.valueOf(entry.getValue()).split("\\|"), 3).equalsIgnoreCase(label)) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    private static void addAll(List<Date> days, int unit, String icon, String text, String color, String type, String status,
                               String flags, String reminder) {
        // Stays "" for a single entry (unit 0). For a repeat it becomes the first occurrence's
        // key, a "-", and the current time in ms, and every later occurrence stores that same
        // label.
        String label = "";
        for (Date day : days) {
            String key = newKey(dayKey(day));
            if (unit != 0 && label.isEmpty()) {
                label = key + "-" + System.currentTimeMillis();
            }
            // Committed before the next newKey scan, so consecutive writes see each other's keys.
            prefs.edit().putString(key, buildRecordString(icon, text, color, label, type, status, flags, reminder)).commit();
        }
    }

    /** The days of a repeat, up to end (inclusive) or count days. */
    private static ArrayList<Date> occurrences(Date start, Date end, int count, int unit, int interval, boolean lastDay) {
        ArrayList<Date> days = new ArrayList<>();
        Calendar base = Calendar.getInstance(timeZone);
        base.setTime(start);
        int dayOfMonth = base.get(Calendar.DAY_OF_MONTH);
        // True when the start is the last day of its month; with lastDay such a start follows the
        // last day of every later month.
        boolean startsOnLast = dayOfMonth == base.getActualMaximum(Calendar.DAY_OF_MONTH);
        String endKey = end == null ? null : dayKey(end);
        // An interval of 0 or less counts as 1.
        int step = Math.max(interval, 1);
        for (int i = 0; ; i++) {
            // Each occurrence is computed from the start, i steps at once, not from the previous
            // occurrence. A month clamped to its last day therefore does not pull later ones down:
            // the 31st, then the 30th of a 30-day month, then the 31st again.
            Calendar c = (Calendar) base.clone();
            if (unit == 3 || unit == 4) {
                // The day is set to 1 before months or years are added, so add never rolls a 31st
                // over into the next month. The real day is set only after that month's length is
                // known.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(unit == 3 ? Calendar.MONTH : Calendar.YEAR, i * step);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Without lastDay a month too short for the start day is skipped. It still uses up
                // an index i, so later occurrences stay on the start's interval.
                if (dayOfMonth > max && !lastDay) {
                    continue;
                }
                // With lastDay, a start on the 30th puts February's occurrence on February's last
                // day and March's on the 30th. A start that was on its month's last day always
                // lands on the last day.
                c.set(Calendar.DAY_OF_MONTH, lastDay && (startsOnLast || dayOfMonth > max) ? max : dayOfMonth);
            } else {
                // Unit 2 adds weeks as 7 days. Every other unit except 3 and 4 adds days, and unit
                // 0 stops after its first day.
                c.add(Calendar.DAY_OF_MONTH, i * step * (unit == 2 ? 7 : 1));
            }
            // Compares yyyyMMdd text in timeZone, so the time of day plays no part and end's own
            // day is included. i > 0 keeps the start even when end lies before it.
            if (endKey != null && i > 0 && dayKey(c.getTime()).compareTo(endKey) > 0) {
                break;
            }
            days.add(c.getTime());
            // count 0 means no limit, so with no end date the loop relies on unit 0 or a positive
            // count to stop.
            if (unit == 0 || (count > 0 && days.size() >= count)) {
                break;
            }
        }
        return days;
    }

    /** Stored entries from day from to day to (null: all days), by type and flags. */
    private static ArrayList<EventFields> stored(String from, String to, String types, String flags) {
        ArrayList<EventFields> list = new ArrayList<>();
        // The current year in timeZone. A yearly MMdd entry is listed on this year when there are
        // no bounds.
        String year = dayKey(new Date()).substring(0, 4);
        // Walks a sorted copy of all preferences, so keys are visited in string order.
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            String key = entry.getKey();
            if (!isEntryKey(key)) {
                continue;
            }
            String[] fields = String.valueOf(entry.getValue()).split("\\|");
            // A yearly entry is expanded once for each year from from's year to to's year, and
            // each expansion is kept only when its yyyyMMdd day lies in range. Every kept year
            // gets a new EventFields from parseEvent, so the copies do not share state.
            if (key.length() == 4) {
                int first = from == null ? Integer.parseInt(year) : Integer.parseInt(from.substring(0, 4));
                int last = to == null ? first : Integer.parseInt(to.substring(0, 4));
                for (int y = first; y <= last; y++) {
                    String day = y + key;
                    if (from == null || (day.compareTo(from) >= 0 && day.compareTo(to) <= 0)) {
                        add(list, parseEvent(key, fields), day, types, flags);
                    }
                }
            } else {
                // A dated key's day is its first eight characters. Comparing yyyyMMdd strings
                // gives date order, because each part has a fixed width.
                String day = key.substring(0, 8);
                if (from == null || (day.compareTo(from) >= 0 && day.compareTo(to) <= 0)) {
                    add(list, parseEvent(key, fields), day, types, flags);
                }
            }
        }
        list.sort(new comparators.EventComparator(8));
        return list;
    }

    private static void add(ArrayList<EventFields> list, EventFields e, String day, String types, String flags) {
        // dateTime becomes the day the entry is listed on, which for a yearly entry is its day in
        // the year being expanded. flags, when not empty, must occur as a substring of the entry's
        // flags.
        e.dateTime = day;
        if (types.contains(e.type) && (flags.isEmpty() || e.flags.contains(flags))) {
            list.add(e);
        }
    }

    /** Device-calendar instances ("G", read only) within the next SETTINGS_GOOGLE_SHOW_NEXT_NO_OF_DAYS days. */
    private static ArrayList<EventFields> deviceEvents(Date start, Date end) {
        ArrayList<EventFields> list = new ArrayList<>();
        if (!isGoogleCalendarShown()
                || appContext.checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return list;
        }
        // Runs from the start of start's day to the start of the day after end, in timeZone, so
        // whole days are covered.
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        to.add(Calendar.DAY_OF_MONTH, 1);
        // The window also ends at the start of today plus the setting's days plus one. With 7, the
        // instances of today and the next seven days are included.
        Calendar limit = startOfDay(new Date());
        limit.add(Calendar.DAY_OF_MONTH, prefs.getInt("SETTINGS_GOOGLE_SHOW_NEXT_NO_OF_DAYS", googleNextDays) + 1);
        if (to.after(limit)) {
            to = limit;
        }
        // A range that starts at or after its end, for example one wholly past the limit, returns
        // without a query.
        if (!from.before(to)) {
            return list;
        }
        // CalendarContract.Instances takes its time range as two path segments in ms after the
        // content URI. The end is one ms before the next midnight, so instances starting on the
        // following day are left out.
        Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(uri, from.getTimeInMillis());
        ContentUris.appendId(uri, to.getTimeInMillis() - 1);
        // An empty account setting adds no selection, so instances from every account are
        // returned.
        String account = prefs.getString("SETTINGS_GOOGLE_ACCOUNT", googleAccountDefault);
        boolean original = prefs.getBoolean("SETTINGS_GOOGLE_USE_ORIGINAL_COLOR", googleUseOriginalColor);
        String[] projection = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE,
                CalendarContract.Instances.BEGIN, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.DISPLAY_COLOR};
        Cursor cursor = appContext.getContentResolver().query(uri.build(), projection,
                account.isEmpty() ? null : CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                account.isEmpty() ? null : new String[]{account}, CalendarContract.Instances.BEGIN);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
                // All-day instances keep their BEGIN at UTC midnight, so they are formatted in UTC
                // to keep their day. Timed instances are formatted in timeZone.
                format.setTimeZone(cursor.getInt(3) == 1 ? TimeZone.getTimeZone("UTC") : timeZone);
                String dayTime = format.format(new Date(cursor.getLong(2)));
                // With original colours this is the instance's display colour as "#AARRGGBB".
                // Otherwise it is the GOOGLE category colour, or "" when loadFilterOptions has not
                // stored one.
                String color = original ? colorToHex(cursor.getInt(4))
                        : filterColors.containsKey("GOOGLE") ? filterColors.get("GOOGLE") : "";
                String title = cursor.getString(1) == null ? "" : cursor.getString(1);
                // The key is the day, "_G" and the event id. No record is ever stored under it, so
                // saveEvents skips such entries and updateEvent finds nothing. dateTime keeps
                // hours and minutes (yyyyMMddHHmm), unlike stored entries, where it is the day
                // only.
                list.add(fill(new EventFields(), dayTime.substring(0, 8) + "_G" + cursor.getLong(0), dayTime,
                        "", title, color, "", "G", "", "", ""));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Calendar startOfDay(Date date) {
        // Midnight at the start of date's day in timeZone, not in the device zone.
        Calendar c = Calendar.getInstance(timeZone);
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The yyyyMMdd key of date in General.timeZone. */
    public static String dayKey(Date date) {
        // A new formatter per call, because SimpleDateFormat instances must not be shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    private static Date parseDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        try {
            // A 4-digit MMdd gets the current year. Longer text uses only its first eight
            // characters, so a key such as yyyyMMdd_3 parses to its day. Text that fails to parse
            // is rethrown as IllegalArgumentException with the text as its message.
            return format.parse(day.length() == 4 ? dayKey(new Date()).substring(0, 4) + day : day.substring(0, 8));
        } catch (ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }

    // ---------------------------------------------------------------- categories

    /** Rebuilds the category lists and colours (GOOGLE only while the device calendar is shown). */
    public static void loadFilterOptions(Context context) {
        ensurePrefs(context);
        boolean google = isGoogleCalendarShown();
        filterKeys = google ? new String[]{"CUSTOM", "GOOGLE"} : new String[]{"CUSTOM"};
        filterNames = google ? new String[]{context.getString(R.string.custom), context.getString(R.string.calendar)}
                : new String[]{context.getString(R.string.custom)};
        // Category colours are kept per mode: in dark mode the keys carry a "DARK_" prefix.
        String prefix = context.getResources().getBoolean(R.bool.is_dark_mode) ? "DARK_" : "";
        filterColors = new HashMap<>();
        for (String key : filterKeys) {
            // The colour is the part of the stored value before the first "|". A missing setting
            // gives "".
            filterColors.put(key, prefs.getString(prefix + "CATEGORY_BACKCOLOR_" + key, "").split("\\|")[0]);
        }
    }

    public static void loadFilters(MainCategory activity) {
        loadFilterOptions(activity);
    }

    /** Every category key, comma separated: the filter when none is saved. */
    public static String getFilterKeys() {
        // Built lazily through appContext, so ensurePrefs must already have run.
        if (filterKeys == null) {
            loadFilterOptions(appContext);
        }
        return String.join(",", filterKeys);
    }

    public static String getSelectedFilters() {
        // Without a saved filter every category is selected.
        return prefs.getString("SETTINGS_FILTER_EVENT", getFilterKeys());
    }

    /** The colour saved for category key (in the activity's theme), else fallback. */
    public static String pickCategoryColor(MainCategory activity, String key, String fallback) {
        // The colour is the part before the first "|" of the value stored under activity.keyPrefix
        // + CATEGORY_BACKCOLOR_ + key. A missing or empty value gives fallback.
        String saved = prefs.getString(activity.keyPrefix + "CATEGORY_BACKCOLOR_" + key, "").split("\\|")[0];
        return saved.isEmpty() ? fallback : saved;
    }

    public static boolean isGoogleCalendarShown() {
        return prefs.getBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", false);
    }

    private static boolean hasKey(String list, String key) {
        // Items are trimmed and compared ignoring case, so " custom ,GOOGLE" contains both CUSTOM
        // and GOOGLE. An empty list contains nothing, because its one item is "".
        for (String item : list.split(",")) {
            if (item.trim().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- settings and theme

    /** Loads the settings-dependent lists, the zone, the locale and (with theme) the theme colours. */
    public static void loadSettings(Context context, boolean theme) {
        // loadTimeZone creates the alternative calendars that are read below for month names.
        // setLocale runs before getLocale, so the language setting is already applied.
        ensurePrefs(context);
        loadTimeZone(context);
        setLocale();
        Resources res = context.getResources();
        entryStatusDisplays = res.getTextArray(R.array.Entry_Status_Display);
        String[] icons = res.getStringArray(R.array.icon_list);
        iconNames = new String[icons.length];
        for (int i = 0; i < icons.length; i++) {
            // Only the first "|" part of each icon_list item, the asset file name, is kept.
            iconNames[i] = icons[i].split("\\|")[0];
        }
        // Replaces the Sunday default with the locale's own first day of the week.
        firstDayOfWeek = Calendar.getInstance(getLocale()).getFirstDayOfWeek();
        todayEndEffect = prefs.getInt("SETTINGS_TODAY_ANIMATION_EFFECT", todayStartEffect);
        todayEndRepeat = prefs.getInt("SETTINGS_TODAY_ANIMATION_REPEAT_COUNT", todayStartRepeat);
        LocaleDisplayNames names = LocaleDisplayNames.getInstance(ULocale.forLocale(getLocale()));
        showMoreDisplays = new String[showMoreValues.length];
        for (int i = 0; i < showMoreValues.length; i++) {
            // Each calendar is named in the app locale through LocaleDisplayNames. An empty key
            // gets the app's own "standard" string.
            showMoreDisplays[i] = SHOW_MORE_KEYS[i].isEmpty() ? context.getString(R.string.standard)
                    : names.keyValueDisplayName("calendar", SHOW_MORE_KEYS[i]);
        }
        // The last choice has no calendar keyword, so it is named after the Vietnamese language,
        // in the app locale.
        showMoreDisplays[showMoreValues.length - 1] = new Locale("vi").getDisplayLanguage(getLocale());
        calendarTypeDisplays = new String[]{names.keyValueDisplayName("calendar", "gregorian")};
        ULocale locale = ULocale.forLocale(getLocale());
        // Chinese and Vietnamese month names both come from the Chinese calendar, named in Chinese
        // and in Vietnamese. Japanese months are named in Japanese, and the other calendars in the
        // app locale.
        chineseMonthNames = new DateFormatSymbols(chineseCalendar, ULocale.CHINESE).getMonths();
        vietnameseMonthNames = new DateFormatSymbols(chineseCalendar, new ULocale("vi")).getMonths();
        japaneseMonthNames = new DateFormatSymbols(japaneseCalendar, ULocale.JAPANESE).getMonths();
        islamicMonthNames = new DateFormatSymbols(islamicCalendar, locale).getMonths();
        indianMonthNames = new DateFormatSymbols(indianCalendar, locale).getMonths();
        buddhistMonthNames = new DateFormatSymbols(buddhistCalendar, locale).getMonths();
        hebrewMonthNames = new DateFormatSymbols(hebrewCalendar, locale).getMonths();
        copticMonthNames = new DateFormatSymbols(copticCalendar, locale).getMonths();
        ethiopicMonthNames = new DateFormatSymbols(ethiopicCalendar, locale).getMonths();
        taiwaneseMonthNames = new DateFormatSymbols(taiwaneseCalendar, locale).getMonths();
        // The hanidays numbering system formats 1 to 30 as the day names of a lunisolar month.
        NumberFormat days = NumberFormat.getInstance(new ULocale("zh@numbers=hanidays"));
        // Japanese best pattern for the day-of-month skeleton "d". The formatter uses GMT,
        // matching the test times built below.
        android.icu.text.SimpleDateFormat dayOfMonth = new android.icu.text.SimpleDateFormat(
                DateTimePatternGenerator.getInstance(ULocale.JAPANESE).getBestPattern("d"), ULocale.JAPANESE);
        dayOfMonth.setTimeZone(android.icu.util.TimeZone.GMT_ZONE);
        chineseDayNames = new String[30];
        japaneseDayNames = new String[31];
        for (int i = 0; i < 31; i++) {
            if (i < 30) {
                chineseDayNames[i] = days.format(i + 1);
            }
            // (i + 1) days less 12 hours after the epoch is noon GMT on day i + 1 of the epoch's
            // first month. For example, i = 0 gives 43200000 ms, day 1, and i = 30 gives day 31,
            // so each label is for day i + 1.
            japaneseDayNames[i] = dayOfMonth.format(new Date((i + 1L) * 86400000L - 43200000L));
        }
        // Without theme the colour fields keep their previous values.
        if (theme) {
            loadThemeColors(context);
        }
    }

    /** Settings for the calendar screen. */
    public static void getSettings(CalendarActivity activity) {
        loadSettings(activity, true);
        loadFilterOptions(activity);
    }

    /**
     * A lighter refresh: it reloads only the zone and the categories, not the locale, the name
     * lists or the theme.
     */
    public static void refreshSettings(CalendarActivity activity) {
        loadTimeZone(activity);
        loadFilterOptions(activity);
    }

    public static void initData(MainCategory activity) {
        loadSettings(activity, true);
        loadFilterOptions(activity);
    }

    /** No remote or add-on settings source exists in this build; both leave the settings as they are. */
    public static void getRemoteSettings(CalendarActivity activity) {
    }

    public static void getAddonSettings(CalendarActivity activity) {
    }

    /** Records when the user last opened the calendar (epoch seconds). */
    public static void saveSettings(MainCategory activity) {
        // Stored as text in whole seconds, the ms time divided by 1000.
        prefs.edit().putString("SETTINGS_LAST_OPEN_TS", String.valueOf(System.currentTimeMillis() / 1000)).commit();
    }

    /** The countdown widgets ask before any context is bound: then the default. */
    public static String getCalendarType() {
        // Reads the setting only; it does not update the calendarType field.
        return prefs == null ? calendarTypeValues[0] : prefs.getString("SETTINGS_CALENDAR_TYPE", calendarTypeValues[0]);
    }

    public static int getDayNumberTextSize(Context context) {
        ensurePrefs(context);
        return prefs.getInt("SETTINGS_DAY_NUMBER_TEXT_SIZE", defaultDayNumberTextSize);
    }

    public static int getMaxEventLines(Context context) {
        ensurePrefs(context);
        return prefs.getInt("SETTINGS_MAX_EVENT_PER_DAY", 4);
    }

    /** Reads the theme colours of the current mode ("DARK_" keys in dark mode) with their defaults. */
    public static void loadThemeColors(Context context) {
        ensurePrefs(context);
        Resources res = context.getResources();
        // The mode picks the key set, "DARK_SETTINGS_THEME_" in dark mode and "SETTINGS_THEME_"
        // otherwise. A missing key falls back to its string resource.
        String prefix = res.getBoolean(R.bool.is_dark_mode) ? "DARK_SETTINGS_THEME_" : "SETTINGS_THEME_";
        mainStatusBarColor = theme(res, prefix + "MAIN_PAGE_STATUSBAR_BACKCOLOR", R.string.default_main_page_statusbar_backcolor);
        mainPageBackColor = theme(res, prefix + "MAIN_PAGE_BACKCOLOR", R.string.default_main_page_backcolor);
        mainSwipeHeaderTextColor = theme(res, prefix + "MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR", R.string.default_main_page_swipe_header_textcolor);
        mainSwipeContentTextColor = theme(res, prefix + "MAIN_PAGE_SWIPE_CONTENT_TEXTCOLOR", R.string.default_main_page_swipe_content_textcolor);
        mainLineColor = theme(res, prefix + "MAIN_PAGE_LINECOLOR", R.string.default_main_page_linecolor);
        mainCalButtonBackColor = theme(res, prefix + "MAIN_PAGE_CAL_BUTTON_BACKCOLOR", R.string.default_main_page_cal_button_backcolor);
        mainMenuButtonBackColor = theme(res, prefix + "MAIN_PAGE_MENU_BUTTON_BACKCOLOR", R.string.default_main_page_menu_button_backcolor);
        mainFilterButtonBackColor = theme(res, prefix + "MAIN_PAGE_FILTER_BUTTON_BACKCOLOR", R.string.default_main_page_filter_button_backcolor);
        mainSettingsButtonBackColor = theme(res, prefix + "MAIN_PAGE_SETTINGS_BUTTON_BACKCOLOR", R.string.default_main_page_setting_button_backcolor);
        mainThemeButtonBackColor = theme(res, prefix + "MAIN_PAGE_THEME_BUTTON_BACKCOLOR", R.string.default_main_page_theme_button_backcolor);
        mainShareButtonBackColor = theme(res, prefix + "MAIN_PAGE_SHARE_BUTTON_BACKCOLOR", R.string.default_main_page_share_button_backcolor);
        mainRateButtonBackColor = theme(res, prefix + "MAIN_PAGE_RATE_BUTTON_BACKCOLOR", R.string.default_main_page_rate_button_backcolor);
        mainFbButtonBackColor = theme(res, prefix + "MAIN_PAGE_FB_BUTTON_BACKCOLOR", R.string.default_main_page_fb_button_backcolor);
        statusBarColor = theme(res, prefix + "CALENDAR_STATUSBAR_BACKCOLOR", R.string.default_calendar_statusbar_backcolor);
        calMonthYearTitleBackColor = theme(res, prefix + "CALENDAR_MONTH_YEAR_TITLE_BACKCOLOR", R.string.default_calendar_month_year_title_backcolor);
        calMonthYearTitleTextColor = theme(res, prefix + "CALENDAR_MONTH_YEAR_TITLE_TEXTCOLOR", R.string.default_calendar_month_year_title_textcolor);
        calTodayTextColor = theme(res, prefix + "CALENDAR_TODAY_TEXTCOLOR", R.string.default_calendar_today_textcolor);
        calSearchButtonTextColor = theme(res, prefix + "CALENDAR_SEARCH_BUTTON_TEXTCOLOR", R.string.default_calendar_search_button_textcolor);
        calShareButtonTextColor = theme(res, prefix + "CALENDAR_SHARE_BUTTON_TEXTCOLOR", R.string.default_calendar_share_button_textcolor);
        drawerIconColor = theme(res, prefix + "CALENDAR_DRAWER_HANDLE_TEXTCOLOR", R.string.default_calendar_drawer_handle_textcolor);
        addEventButtonColor = theme(res, prefix + "CALENDAR_ADD_EVENT_BUTTON_BACKCOLOR", R.string.default_calendar_add_event_button_backcolor);
        calDowTitleBackColor = theme(res, prefix + "CALENDAR_DOW_TITLE_BACKCOLOR", R.string.default_calendar_dow_title_backcolor);
        calDowTitleTextColor = theme(res, prefix + "CALENDAR_DOW_TITLE_TEXTCOLOR", R.string.default_calendar_dow_title_textcolor);
        calLineColor = theme(res, prefix + "CALENDAR_LINECOLOR", R.string.default_calendar_linecolor);
        calOtherMonthBackColor = theme(res, prefix + "CALENDAR_CELL_OTHER_MONTH_BACKCOLOR", R.string.default_calendar_cell_other_month_backcolor);
        calPastDateBackColor = theme(res, prefix + "CALENDAR_CELL_PAST_DATE_BACKCOLOR", R.string.default_calendar_cell_past_date_backcolor);
        calTodayBackColor = theme(res, prefix + "CALENDAR_CELL_TODAY_BACKCOLOR", R.string.default_calendar_cell_today_backcolor);
        moonLightColor = theme(res, prefix + "MOON_PHASE_FILLCOLOR", R.string.default_moon_phase_fillcolor);
        moonDarkColor = theme(res, prefix + "MOON_PHASE_BORDERCOLOR", R.string.default_moon_phase_fillcolor);
        // The calendar screen's background and bottom bar continue the day-of-week title band.
        backgroundColor = navigationBarColor = calDowTitleBackColor;
        // The seven defaults are read by index, Sunday first, so the resource array must hold at
        // least seven items.
        String[] defaults = res.getStringArray(R.array.default_calendar_cell_backcolor);
        String[] days = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        for (int i = 0; i < 7; i++) {
            // Same mode prefix as the other theme keys.
            dowColors[i] = prefs.getString(prefix + "CALENDAR_BACKCOLOR_" + days[i], defaults[i]);
        }
        widgetClockTextColor = res.getString(R.string.default_widget_today_clock_textColor);
        widgetAmPmTextColor = res.getString(R.string.default_widget_today_ampm_textColor);
        widgetWeekdayTextColor = res.getString(R.string.default_widget_today_weekday_textColor);
        widgetSyncTintColor = res.getString(R.string.default_widget_today_sync_tintColor);
    }

    private static String theme(Resources res, String key, int defaultId) {
        return prefs.getString(key, res.getString(defaultId));
    }

    /** Applies SETTINGS_DARK_MODE_STATE to the app (API 31 and up). */
    public static void applyDarkMode() {
        // setApplicationNightMode exists only from API 31, so earlier versions keep the system's
        // mode.
        if (Build.VERSION.SDK_INT >= 31) {
            String state = prefs.getString("SETTINGS_DARK_MODE_STATE", themeDefault);
            // Any state other than DARK or LIGHT, including SYSTEM, gives MODE_NIGHT_AUTO.
            int mode = "DARK".equals(state) ? UiModeManager.MODE_NIGHT_YES
                    : "LIGHT".equals(state) ? UiModeManager.MODE_NIGHT_NO : UiModeManager.MODE_NIGHT_AUTO;
            ((UiModeManager) appContext.getSystemService(Context.UI_MODE_SERVICE)).setApplicationNightMode(mode);
        }
    }

    /**
     * Writes every preference (entries and settings) to fileName in the app's files folder and
     * returns its path, "" when it could not be written. The file is a header line, then one line
     * per preference: type (S, B, I, L, F), key and value, tab separated, with backslash, tab and
     * line breaks escaped.
     */
    public static String exportSettings(Context context, String fileName) {
        // Uses the app's external files folder when there is one, else the internal files folder.
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File file = new File(dir, fileName);
        // try-with-resources closes the writer on every path. An IOException returns "" and may
        // leave a partly written file behind.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(exportHeader() + "\n");
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                Object value = entry.getValue();
                // Only the five listed value types are written; values of any other type are left
                // out of the file.
                String type = value instanceof Boolean ? "B" : value instanceof Integer ? "I"
                        : value instanceof Long ? "L" : value instanceof Float ? "F" : value instanceof String ? "S" : null;
                if (type != null) {
                    // Escaping keeps each preference on one line with exactly three tab-separated
                    // parts, which importSettings requires.
                    out.write(type + "\t" + escape(entry.getKey()) + "\t" + escape(String.valueOf(value)) + "\n");
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Replaces every preference with those of an exportSettings file. A file that does not start
     * with the export header throws IOException and changes nothing.
     */
    public static boolean importSettings(Context context, Uri uri) throws IOException {
        ensurePrefs(context);
        ArrayList<String[]> lines = new ArrayList<>();
        // The whole file is read and checked before anything changes. A bad header, or a line
        // without exactly three parts, throws while prefs is still untouched.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException(String.valueOf(uri));
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            if (!exportHeader().equals(reader.readLine())) {
                throw new IOException("not an export: " + uri);
            }
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Limit -1 keeps trailing empty parts, so an empty string value still gives three
                // parts.
                String[] parts = line.split("\t", -1);
                if (parts.length != 3) {
                    throw new IOException("bad line: " + line);
                }
                lines.add(parts);
            }
        }
        // clear sits in the same editor as the puts. On commit the clear is applied first and then
        // the file's values, so settings missing from the file are removed in the same write.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (String[] p : lines) {
            String key = unescape(p[1]);
            String value = unescape(p[2]);
            // An unknown type letter is stored as a string. A malformed number throws
            // NumberFormatException before commit, so nothing is written.
            switch (p[0]) {
                case "B":
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                    break;
                case "I":
                    editor.putInt(key, Integer.parseInt(value));
                    break;
                case "L":
                    editor.putLong(key, Long.parseLong(value));
                    break;
                case "F":
                    editor.putFloat(key, Float.parseFloat(value));
                    break;
                default:
                    editor.putString(key, value);
            }
        }
        // Returns whether the commit reached storage.
        return editor.commit();
    }

    private static String exportHeader() {
        return appPackage + " export 1";
    }

    private static String escape(String s) {
        // Backslash is doubled first, so the escapes added after it are not doubled too: a tab
        // becomes backslash-t, while a real backslash followed by t becomes two backslashes and t.
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s) {
        // Reads escapes in pairs. A backslash followed by t, n or r gives that control character,
        // and followed by anything else gives that character, so two backslashes give one. A lone
        // backslash at the end is kept.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                out.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- screens, widgets, badge

    /** Derives the month grid's cell height from the screen and stores it. */
    public static void computeCellHeight(Context context) {
        Resources res = context.getResources();
        screenHeight = res.getDisplayMetrics().heightPixels;
        // The screen height less both insets, the title, the day-of-week band and the buffer, as
        // whole pixels.
        gridAreaHeight = screenHeight - topInset - bottomInset - (int) res.getDimension(R.dimen.calendar_title_view_height)
                - (int) res.getDimension(R.dimen.calendar_dow_view_height) - (int) res.getDimension(R.dimen.calendar_buffer_height);
        cellHeightPx = gridAreaHeight / 6;
        // Integer division drops the remainder: 1805 px of grid gives 300 px rows. The value is
        // stored so applyDisplaySettings can use it without the resources.
        prefs.edit().putInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", cellHeightPx).commit();
    }

    public static void applyDisplaySettings(CalendarActivity activity) {
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The stored height wins over the current field. gridAreaHeight is then rebuilt as six
        // rows, without the remainder computeCellHeight dropped.
        cellHeightPx = prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", cellHeightPx);
        gridAreaHeight = cellHeightPx * 6;
    }

    public static void refreshViews(CalendarActivity activity) {
        applyDisplaySettings(activity);
    }

    public static void refreshState(CalendarActivity activity) {
        updateToday(activity);
    }

    /** Notes today's day; hasDayChanged then tells whether it differs from the one seen before. */
    public static void updateToday(CalendarActivity activity) {
        currentDay = dayKey(new Date());
    }

    public static boolean hasDayChanged() {
        // The first call only records the day and returns false. After that it returns true once
        // each time the day differs from the one last recorded.
        boolean changed = shownDay != null && !shownDay.equals(currentDay);
        shownDay = currentDay;
        return changed;
    }

    public static void lockScreenOrientationForFolders(Activity activity) {
        // Shared by both lock methods, so week screens follow the same IS_PORT rule as folders.
        activity.setRequestedOrientation(IS_PORT ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    public static void lockScreenOrientationForWeek(Activity activity) {
        lockScreenOrientationForFolders(activity);
    }

    /** Asks every placed widget of the app's providers to update, and sets the entries' reminder alarm anew. */
    public static void updateAllWidgets(Context context) {
        ensurePrefs(context);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Provider class names, relative to the app's package. Only providers with placed widgets
        // are sent a broadcast.
        String[] providers = {"WidgetProviderToday", "WidgetProviderTodayHorizontal", "WidgetProviderWeekly", "WidgetViewWhite",
                "WidgetViewCDChristmasBadge", "WidgetViewCDChristmasScroll", "WidgetViewCDNewYear", "WidgetViewCDNewYearRound"};
        for (String provider : providers) {
            // The update broadcast is addressed to each provider component explicitly and carries
            // all of its widget ids.
            ComponentName name = new ComponentName(context, context.getPackageName() + "." + provider);
            int[] ids = manager.getAppWidgetIds(name);
            if (ids != null && ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(name)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
        // Reminder alarms are scheduled again on every widget update.
        AlarmScheduler.scheduleReminders(context);
    }

    /**
     * Shows the number of today's entries on the app icon through a quiet notification; none when
     * there are none, or when an open screen has read them and SETTINGS_CLEAR_BADGE_AFTER_READ is on.
     */
    public static void updateBadge(Context context) {
        ensurePrefs(context);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ArrayList<EventFields> today = getEventsForDate(appContext, getSelectedFilters(), new Date());
        // read is true only for an Activity context with the setting on. A call from any other
        // context shows the badge whenever there are entries.
        boolean read = context instanceof Activity && prefs.getBoolean("SETTINGS_CLEAR_BADGE_AFTER_READ", clearBadgeAfterRead);
        if (today.isEmpty() || read) {
            // Id 1 is shared by cancel and notify, so each call replaces or removes the previous
            // badge.
            manager.cancel(1);
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        for (EventFields e : today) {
            texts.add(e.text);
        }
        Notification.Builder builder;
        // From API 26 a notification needs a channel; NotificationChannels supplies one that is
        // silenced and has badges enabled.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannels.createSilentReminderChannel(appName);
            NotificationChannels.silenceChannel(channel);
            NotificationChannels.enableBadge(channel);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(appContext, channel.getId());
        } else {
            builder = new Notification.Builder(appContext);
        }
        // setNumber carries the count shown on the icon badge. setOnlyAlertOnce stops later
        // updates with the same id from alerting again.
        builder.setSmallIcon(R.drawable.cal).setContentTitle(appName).setContentText(String.join(", ", texts))
                .setNumber(today.size()).setOnlyAlertOnce(true);
        manager.notify(1, builder.build());
    }

    /** Asks the device calendar to sync when it is shown. */
    public static void requestGoogleSync() {
        if (isGoogleCalendarShown()) {
            Bundle extras = new Bundle();
            // A null account asks every account with the calendar authority to sync. Manual and
            // expedited ask for the sync to run now.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(null, CalendarContract.AUTHORITY, extras);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Only the active network counts; null means there is none.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A toast; kind 1 (done) is short, the others (2 check input, 3 failed, 6 cancelled) long. */
    public static void showToast(Context context, CharSequence message, int kind) {
        Toast.makeText(context, message, kind == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    /** Plays the YoYo technique number effect on view, repeated repeat times. */
    public static YoYo.YoYoString playAnimation(TextView view, int effect, int repeat) {
        // effect is an index into Techniques.values(), so a stored effect is an ordinal, and a
        // value out of range throws.
        return YoYo.with(Techniques.values()[effect]).repeat(repeat).playOn(view);
    }

    // ---------------------------------------------------------------- colours

    /** "" or null gives 0; malformed text throws IllegalArgumentException. */
    public static int parseColor(String color) {
        // The text is trimmed first, and Color.parseColor accepts #RRGGBB, #AARRGGBB and a few
        // colour names.
        return color == null || color.trim().isEmpty() ? 0 : Color.parseColor(color.trim());
    }

    /** As parseColor, but malformed text gives 0 too. */
    public static int parseColorSafe(String color) {
        try {
            return parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static String colorToHex(int color) {
        // Eight hex digits with alpha. %08X prints a negative int's bits, so opaque red, -65536,
        // gives "#FFFF0000".
        return String.format("#%08X", color);
    }

    /** Black on light or nearly transparent backgrounds, white (-1) on dark ones. */
    public static int contrastTextColor(int background) {
        // Brightness on a 0 to 255 scale from the weights 0.299, 0.587 and 0.114; an alpha below
        // 50 counts as see-through and gets black. Pure blue gives about 29, so white text, and
        // yellow gives about 226, so black text.
        double light = 0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background);
        return Color.alpha(background) < 50 || light > 150 ? Color.BLACK : Color.WHITE;
    }

    public static int randomColor() {
        Random random = new Random();
        // Always opaque, since Color.rgb sets alpha to 255.
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /** A rounded-rectangle background of color. */
    public static void setRoundBackground(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(6 * view.getResources().getDisplayMetrics().density);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /** A circle background of color. */
    public static void setCircleBackground(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /** The today style: a circle of background behind text in textColor. */
    public static void styleTextView(TextView view, int background, int textColor) {
        setCircleBackground(view, background);
        view.setTextColor(textColor);
    }

    /** Strikes through a completed or cancelled task. */
    public static void applyStrike(String type, String status, TextView view) {
        if (isClosedTask(type, status)) {
            // ORing the flag keeps the view's existing paint flags.
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** As applyStrike, on a widget row's tvDesc. */
    public static void applyStrike(String type, String status, RemoteViews views) {
        if (isClosedTask(type, status)) {
            // setInt passes one value, so the row's paint flags become strike-through plus
            // anti-alias, replacing whatever they were.
            views.setInt(R.id.tvDesc, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private static boolean isClosedTask(String type, String status) {
        // The type test ignores case, but CP and CC must match exactly.
        return "T".equalsIgnoreCase(type) && ("CP".equals(status) || "CC".equals(status));
    }

    /** The colour resource of a task status. */
    public static int getStatusBackgroundRes(Context context, String status) {
        switch (status) {
            case "IP":
                return R.color.entry_status_bgcolor_in_progress;
            case "CP":
                return R.color.entry_status_bgcolor_completed;
            case "WS":
                return R.color.entry_status_bgcolor_wait_someone_else;
            case "OH":
                return R.color.entry_status_bgcolor_on_hold;
            case "DF":
                return R.color.entry_status_bgcolor_deferred;
            case "CC":
                return R.color.entry_status_bgcolor_cancelled;
            default:
                // An empty or unknown status gets the not-started colour.
                return R.color.entry_status_bgcolor_not_started;
        }
    }

    /** A rounded badge in the status colour. */
    public static Drawable getStatusDrawable(Context context, String status) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(context.getColor(getStatusBackgroundRes(context, status)));
        return drawable;
    }

    // ---------------------------------------------------------------- dates and locales

    /** The app's locale: the language of the settings, else the device's. */
    public static Locale getLocale() {
        if (currentLocale == null) {
            // Created on first use, from the language setting when prefs is bound.
            setLocale();
        }
        return currentLocale;
    }

    public static void setLocale() {
        // Before ensurePrefs has run the device locale is used.
        currentLocale = parseLocale(prefs == null ? "" : getLanguageTag());
    }

    public static Locale parseLocale(String tag) {
        // An empty tag gives the device locale; "zh-TW" gives Chinese as used in Taiwan.
        return tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public static String getLanguageTag() {
        return prefs.getString("SETTINGS_LANGUAGE", "");
    }

    /** Gives a bare "zh" its script region: zh-TW for TW, HK and MO devices, else zh-CN. */
    public static void fixChineseLanguage() {
        // Needs prefs bound. Only a bare "zh" is rewritten; every other tag is left as it is.
        if (getLanguageTag().equalsIgnoreCase("zh")) {
            String country = Locale.getDefault().getCountry();
            boolean traditional = country.equals("TW") || country.equals("HK") || country.equals("MO");
            prefs.edit().putString("SETTINGS_LANGUAGE", traditional ? "zh-TW" : "zh-CN").commit();
        }
    }

    /** Puts the app's locale on the activity's resources. */
    public static void applyLocale(Activity activity) {
        setLocale();
        Resources res = activity.getResources();
        // Works on a copy of the configuration and applies it to the activity's resources, so
        // strings loaded afterwards use the new locale.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(getLocale());
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** The language choices: "" (the device's) and each language, named in itself. */
    public static void loadLocales(Context context) {
        localeCodes = new ArrayList<>(Arrays.asList(LANGUAGES));
        localeNames = new ArrayList<>();
        for (String code : LANGUAGES) {
            Locale locale = parseLocale(code);
            // Each language is named in itself. The "" entry is named in the device locale,
            // because parseLocale gives Locale.getDefault for it.
            localeNames.add(locale.getDisplayName(locale));
        }
    }

    public static int findLanguageIndex(String tag) {
        if (localeCodes == null) {
            loadLocales(appContext);
        }
        // Compares ignoring case. An unknown tag gives 0, the device-language choice.
        for (int i = 0; i < localeCodes.size(); i++) {
            if (localeCodes.get(i).equalsIgnoreCase(tag)) {
                return i;
            }
        }
        return 0;
    }

    public static void loadLocaleFormats(Context context) {
        ensurePrefs(context);
        setLocale();
    }

    public static DateFormat getLocalDateFormat() {
        // A new format on each call, in the app locale and timeZone.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
        format.setTimeZone(timeZone);
        return format;
    }

    /** The locale's date patterns; monthYearPattern is month and year, e.g. "MMMM yyyy". */
    public static FormatStrings getDateFormats(Context context, Locale locale) {
        FormatStrings formats = new FormatStrings();
        // getBestDateTimePattern orders the month and year fields as the locale writes them. The
        // other FormatStrings fields keep their initial values.
        formats.monthYearPattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMMyyyy");
        return formats;
    }

    /** Weekday names, Sunday first. */
    public static String[] getWeekdayNames() {
        // getWeekdays has an empty item 0 and Sunday to Saturday at 1 to 7, the Calendar day
        // numbers, so copying 1 up to 8 gives the seven names.
        return Arrays.copyOfRange(java.text.DateFormatSymbols.getInstance(getLocale()).getWeekdays(), 1, 8);
    }

    /** "HHmm" as the locale's short time, e.g. "8:00 AM". */
    public static String formatTimeLabel(String time) {
        // Null or shorter text is returned unchanged. The first four characters must be digits, or
        // parseInt throws.
        if (time == null || time.length() < 4) {
            return time;
        }
        // Hour and minute go on a cleared UTC calendar and are formatted in UTC, so no zone or
        // daylight-saving shift moves them. "1430" gives 14:30 written in the locale's style.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(time.substring(2, 4)));
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, getLocale());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(c.getTime());
    }

    public static Spanned underline(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return span;
    }

    public static ArrayList<String> toDisplayList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Sets timeZone from the settings and puts it on the alternative calendars. */
    public static void loadTimeZone(Context context) {
        if (context != null) {
            ensurePrefs(context);
        }
        // The zone setting applies only while SETTINGS_LOCK_TIME_ZONE is on. Otherwise, or with a
        // blank id, the device zone is used.
        String id = prefs != null && prefs.getBoolean("SETTINGS_LOCK_TIME_ZONE", false)
                ? prefs.getString("SETTINGS_TIME_ZONE", defaultTimeZoneId).trim() : "";
        // TimeZone.getTimeZone returns GMT for an id it does not know.
        timeZone = id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
        // The same id as an ICU zone, so the alternative calendars follow timeZone.
        android.icu.util.TimeZone zone = android.icu.util.TimeZone.getTimeZone(timeZone.getID());
        chineseCalendar = new ChineseCalendar(zone, ULocale.CHINESE);
        islamicCalendar = new IslamicCalendar(zone, ULocale.ROOT);
        indianCalendar = new IndianCalendar(zone, ULocale.ROOT);
        japaneseCalendar = new JapaneseCalendar(zone, ULocale.JAPANESE);
        buddhistCalendar = new BuddhistCalendar(zone, ULocale.ROOT);
        hebrewCalendar = new HebrewCalendar(zone, ULocale.ROOT);
        copticCalendar = new CopticCalendar(zone, ULocale.ROOT);
        ethiopicCalendar = new EthiopicCalendar(zone, ULocale.ROOT);
        taiwaneseCalendar = new TaiwanCalendar(zone, ULocale.ROOT);
        if (timeZoneList == null) {
            loadTimeZoneList();
        }
    }

    /** The zone's city and GMT offset, or null for an unknown id. */
    public static SearchEventData findTimeZoneByName(String id) {
        if (timeZoneList == null) {
            loadTimeZoneList();
        }
        // Matches the given id ignoring case, or its canonical form, so an alias finds the row of
        // its canonical zone. getCanonicalID gives null for an unknown id, and equals(null) is
        // false, so the result is then null.
        String canonical = android.icu.util.TimeZone.getCanonicalID(id);
        for (TimeZoneItem item : timeZoneList) {
            if (item.id.equalsIgnoreCase(id) || item.id.equals(canonical)) {
                SearchEventData info = new SearchEventData();
                info.displayName = item.city;
                info.offset = item.gmtOffset;
                return info;
            }
        }
        return null;
    }

    /** One row per city zone of the device's zone data. */
    private static void loadTimeZoneList() {
        ArrayList<TimeZoneItem> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Canonical location zones only; the two nulls mean any region and any offset.
        for (String id : android.icu.util.TimeZone.getAvailableIDs(android.icu.util.TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, null, null)) {
            TimeZoneItem item = new TimeZoneItem();
            item.id = id;
            // The city is the last path part with "_" turned into spaces: "Area/Some_City" gives
            // "Some City".
            item.city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
            item.country = new Locale("", android.icu.util.TimeZone.getRegion(id)).getDisplayCountry(getLocale());
            // The offset right now in minutes, daylight saving included. For example, -330 gives
            // "GMT-05:30".
            int minutes = TimeZone.getTimeZone(id).getOffset(now) / 60000;
            item.gmtOffset = String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
            item.searchText = (item.city + " " + item.country + " " + id).toLowerCase(Locale.ROOT);
            list.add(item);
        }
        timeZoneList = list;
    }
}
