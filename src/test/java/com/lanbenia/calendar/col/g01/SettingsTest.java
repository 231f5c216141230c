/*
 * Tests the dialogs reached from home's ring menu: settings (item 1), category filter (item 2) and
 * the theme editor (item 3), along with the daily alarm, time zone lock, clearing of entries and
 * the hidden switch that turns ads off. setUp empties the "Splash" preferences, reloads
 * General.timeZone and turns ads back on, because tests change that shared static state. The
 * helpers drive the UI the way a user would: home builds the activity and drains the main looper,
 * ring taps the expand button and then an item at the position cached by its CalendarRingView, and
 * click, pick and pickColor press views inside dialogs, then idle the looper so posted work
 * finishes before the assertions.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdsHelper;

import app.calendar.ui.CalendarRingView;
import app.calendar.ui.StringPair;
import app.calendar.ui.TouchPoint;

/**
 * The settings dialog, time zone, categories, clearing and the theme editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context, refreshed by setUp before each test.
     */
    Context ctx;
    /**
     * The "Splash" preferences, which every dialog here reads from and writes to.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        prefs = ctx.getSharedPreferences("Splash", 0);
        prefs.edit().clear().commit();
        // Reloading after the clear resets General.timeZone, which timeZoneSearchAndLock leaves
        // set to Asia/Tokyo.
        General.loadTimeZone(ctx);
        // titleTapsTurnAdsOff leaves this static set to true, so it is reset here.
        AdsHelper.adsDisabled = false;
    }

    /**
     * The dialog loads the saved values; OK writes the keys, reschedules the daily alarm and
     * restarts.
     */
    @Test
    public void settingsDialogLoadsAndSaves() {
        // The stored start day is one more than the spinner index: "2" loads as index 1, and
        // picking index 3 below saves "4". SOUTH loads as hemisphere index 1, and HEBREW_CALENDAR
        // as show-more index 6.
        prefs.edit().putString("SETTINGS_START_DOW", "2").putString("SETTINGS_HEMISPHERE", "SOUTH")
                .putBoolean("SETTINGS_SHOW_MOON_PHASE", true).putBoolean("SETTINGS_SHOW_ZODIAC", true)
                .putString("SETTINGS_SHOW_MORE_ON_CALENDAR", "HEBREW_CALENDAR")
                .putBoolean("SETTINGS_CLEAR_BADGE_AFTER_READ", true).commit();
        MainCategory home = home();
        Dialog d = ring(home, 1);
        MaterialSpinner dow = d.findViewById(R.id.spStartDOW);
        MaterialSpinner hemisphere = d.findViewById(R.id.spHemisphere);
        assertEquals(1, dow.selectedIndex);
        assertEquals(1, hemisphere.selectedIndex);
        assertEquals(6, ((MaterialSpinner) d.findViewById(R.id.spShowMoreOnCal)).selectedIndex);
        assertTrue(((CheckBox) d.findViewById(R.id.chkZodiac)).isChecked());
        assertTrue(((CheckBox) d.findViewById(R.id.chkBadge)).isChecked());
        pick(dow, 3);
        // Turning the moon phase off, since it was stored as on, also hides the hemisphere
        // spinner.
        click(d, R.id.chkMoonPhase);
        assertEquals(View.GONE, hemisphere.getVisibility());
        click(d, R.id.tvDailyNotificationTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 21:30 in the picker is saved as the string "2130".
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(d, R.id.btnOK);

        assertEquals("4", prefs.getString("SETTINGS_START_DOW", ""));
        assertEquals("2130", prefs.getString("SETTINGS_NOTIFICATION_TIME", ""));
        assertFalse(prefs.getBoolean("SETTINGS_SHOW_MOON_PHASE", true));
        assertTrue(prefs.getBoolean("SETTINGS_SHOW_ZODIAC", false));
        assertEquals("SOUTH", prefs.getString("SETTINGS_HEMISPHERE", ""));
        assertEquals("HEBREW_CALENDAR", prefs.getString("SETTINGS_SHOW_MORE_ON_CALENDAR", ""));
        assertTrue(prefs.getBoolean("SETTINGS_CLEAR_BADGE_AFTER_READ", false));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // OK reschedules the daily notification, so the next alarm must fire at 21:30 in
        // General.timeZone.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals("ACTION_DAILY_NOTIFICATION", shadowOf(alarm.operation).getSavedIntent().getAction());
        Calendar at = Calendar.getInstance(General.timeZone);
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // Saving restarts home: this activity is finishing, and a new MainCategory is the started
        // intent.
        assertTrue(home.isFinishing());
        assertEquals(MainCategory.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }


    /**
     * Turning the daily notification on without exact alarms asks once; "don't ask again" is kept
     * and the system page opens.
     */
    @Test
    public void exactAlarmDontAskAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        General.exactAlarmSettingsOpened = false;
        MainCategory home = home();
        Dialog d = ring(home, 1);
        // The first click turns the daily notification off, since it is on by default, and hides
        // the time row; the second click turns it back on and, with exact alarms denied, asks.
        click(d, R.id.chkDailyNotification);
        assertEquals(View.GONE, d.findViewById(R.id.tvDailyNotificationTime).getVisibility());
        click(d, R.id.chkDailyNotification);
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask, R.id.chkDoNotAskAgain);
        click(ask, R.id.btnOK);
        // "Don't ask again" is stored at once, the exact-alarm system page is opened for this
        // package, and the prompt closes.
        assertTrue(prefs.getBoolean("SETTINGS_DO_NOT_ASK_AGAIN_EXACT_ALARM_PERMISSION", false));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.getAction());
        assertEquals("package:" + ctx.getPackageName(), started.getDataString());
        assertFalse(ask.isShowing());
        // Checked again, in this session and in a later one, the box asks no more.
        click(d, R.id.chkDailyNotification);
        click(d, R.id.chkDailyNotification);
        General.exactAlarmSettingsOpened = false;
        click(d, R.id.chkDailyNotification);
        click(d, R.id.chkDailyNotification);
        // assertSame compares identity: no new dialog was shown after the first prompt, including
        // after the opened-settings flag was reset.
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    /** Locking the zone and picking a city from the filtered search saves it; date maths then use it. */
    @Test
    public void timeZoneSearchAndLock() {
        MainCategory home = home();
        Dialog d = ring(home, 1);
        // Locking the time zone makes the zone row visible; tapping it opens home's search dialog.
        click(d, R.id.chkLockTimezone);
        TextView zone = d.findViewById(R.id.tvTimezone);
        assertEquals(View.VISIBLE, zone.getVisibility());
        click(d, R.id.tvTimezone);
        assertTrue(home.searchDialog.isShowing());
        SearchView search = home.searchDialog.findViewById(R.id.searchView);
        ListView list = home.searchDialog.findViewById(R.id.lvResult);
        // A query with no match empties the list; the lowercase "tokyo" still finds exactly one
        // row.
        search.setQuery("no such place", false);
        assertEquals(0, list.getAdapter().getCount());
        search.setQuery("tokyo", false);
        assertEquals(1, list.getAdapter().getCount());
        // Picking the row writes its label into the zone row and closes the search dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("(GMT+09:00) Tokyo", zone.getText().toString());
        assertFalse(home.searchDialog.isShowing());
        click(d, R.id.btnOK);
        assertTrue(prefs.getBoolean("SETTINGS_LOCK_TIME_ZONE", false));
        assertEquals("Asia/Tokyo", prefs.getString("SETTINGS_TIME_ZONE", ""));
        // After OK, both the lock and the zone ID are saved, and General.timeZone is already
        // switched, so date calculations use Tokyo.
        assertEquals("Asia/Tokyo", General.timeZone.getID());
    }

    /**
     * A category's colour and check are saved on OK and the home list follows the filter; reset
     * reloads the saved state.
     */
    @Test
    public void categoryFilterAndColour() {
        putEntryToday("Dentist");
        MainCategory home = home();
        assertEquals("Dentist", todayText(home));
        Dialog f = ring(home, 2);
        ListView list = f.findViewById(R.id.listViewFilter);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0's colour button opens the picker; preset 0 is saved as "#FFF44336", the part of
        // CATEGORY_BACKCOLOR_CUSTOM before the first "|".
        row.findViewById(R.id.tvBackColor).performClick();
        pickColor(0);
        // Clicking the row unchecks the only category, so the saved filter is "" and the home list
        // falls back to the no-events placeholder.
        row.performClick();
        click(f, R.id.btnOK);
        assertEquals("", prefs.getString("SETTINGS_FILTER_EVENT", null));
        assertTrue(prefs.getString("CATEGORY_BACKCOLOR_CUSTOM", "").startsWith("#FFF44336|"));
        assertEquals(General.noEventsText, todayText(home));

        f = ring(home, 2);
        list = f.findViewById(R.id.listViewFilter);
        list.getAdapter().getView(0, null, list).performClick();
        // The check only changes the dialog's list in memory; reset reloads the saved state, which
        // is unchecked and keeps the saved colour.
        assertTrue(home.filterList.get(0).checked);
        click(f, R.id.btnReset);
        assertFalse(home.filterList.get(0).checked);
        assertEquals("#FFF44336", home.filterList.get(0).color);
    }

    /** Clearing asks first, then removes the user's entries only and reloads home. */
    @Test
    public void clearOwnEntries() {
        putEntryToday("Dentist");
        prefs.edit().putString("SETTINGS_START_DOW", "2").commit();
        MainCategory home = home();
        Dialog d = ring(home, 1);
        click(d, R.id.btnReset);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Nothing is removed before the confirmation is accepted.
        assertEquals("Dentist", todayText(home));
        click(confirm, R.id.btnOK);
        // The user's CUSTOM entries for today are gone, while other settings, such as the start
        // day, are left untouched.
        assertTrue(General.getEventsForDate(ctx, "CUSTOM", new Date()).isEmpty());
        assertEquals("2", prefs.getString("SETTINGS_START_DOW", ""));
        assertEquals(General.noEventsText, todayText(home));
        assertEquals(ctx.getString(R.string.clear_custom_events), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every preview element takes a picked colour, plus the sliders, grayed dates and animation;
     * OK saves them all and restarts with them.
     */
    @Test
    public void themeEditorSaves() {
        MainCategory home = home();
        Dialog t = ring(home, 3);
        // 38 preview elements each receive preset 9, which is 0xFF4CAF50 and is saved as
        // "#FF4CAF50".
        int[] elements = {R.id.relMainStatusBar, R.id.linearMainBackground, R.id.tvHeader, R.id.tvContent, R.id.relCalStatusBar,
                R.id.relMonthYearTitle, R.id.tvMonthYearTitle, R.id.flToday, R.id.linearDOWCell, R.id.ivPastDateColor,
                R.id.tvTodayColor, R.id.ivCalLineColor, R.id.ivMainLineColor, R.id.moonDayView, R.id.linearDOWTitleBackColor,
                R.id.linearDOWTitleTextColor, R.id.tvDOW1, R.id.tvDOW2, R.id.tvDOW3, R.id.tvDOW4, R.id.tvDOW5, R.id.tvDOW6,
                R.id.tvDOW7, R.id.clock_time, R.id.clock_ampm, R.id.date_weekday, R.id.refresh_button, R.id.btnMainCalendar,
                R.id.btnMainMenu, R.id.btnMainFilter, R.id.btnMainSettings, R.id.btnMainTheme, R.id.btnMainShare,
                R.id.btnMainRate, R.id.btnCalAddEvent, R.id.ivSearch, R.id.ivShare, R.id.ivDrawerHandle};
        for (int id : elements) {
            t.findViewById(id).performClick();
            pickColor(9);
        }
        assertEquals(0xFF4CAF50, ((TextView) t.findViewById(R.id.tvHeader)).getCurrentTextColor());
        home.textSizeSlider.setProgress(20);
        home.maxEventSlider.setProgress(2);
        // The preview updates as soon as the slider moves: the llDOW row now has 2 children.
        assertEquals(2, ((ViewGroup) t.findViewById(R.id.llDOW)).getChildCount());
        click(t, R.id.chkGrayedPastDate);
        click(t, R.id.tvTodayAnimRepeatCount);
        Dialog anim = ShadowDialog.getLatestDialog();
        // Typing a count replays the shown effect, the last one too.
        ((GridView) anim.findViewById(R.id.gridAnimEffect)).performItemClick(null, 62, 62);
        ((EditText) anim.findViewById(R.id.etTimes)).setText("3");
        ((GridView) anim.findViewById(R.id.gridAnimEffect)).performItemClick(null, 4, 4);
        click(anim, R.id.btnOK);
        // The grid position is zero-based and the label one-based: position 4 with count 3 shows
        // "5-3", while 4 itself is what gets saved.
        assertEquals("5-3", home.animRepeatText.getText().toString());
        click(t, R.id.btnOK);

        int colours = 0;
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("SETTINGS_THEME_") || key.startsWith("SETTINGS_WIDGET_TODAY_")) {
                assertEquals(key, "#FF4CAF50", prefs.getString(key, ""));
                colours++;
            }
        }
        // Every key starting with SETTINGS_THEME_ or SETTINGS_WIDGET_TODAY_ must hold the picked
        // colour; the 38 elements produce 39 such keys, so keys do not map one to one onto
        // elements.
        assertEquals(39, colours);
        assertEquals(20, prefs.getInt("SETTINGS_DAY_NUMBER_TEXT_SIZE", 0));
        assertEquals(2, prefs.getInt("SETTINGS_MAX_EVENT_PER_DAY", 0));
        assertTrue(prefs.getBoolean("SETTINGS_GRAYED_PAST_DATE", false));
        assertEquals(4, prefs.getInt("SETTINGS_TODAY_ANIMATION_EFFECT", 0));
        assertEquals(3, prefs.getInt("SETTINGS_TODAY_ANIMATION_REPEAT_COUNT", 0));
        assertTrue(home.isFinishing());
        // Building the restarted home from its intent loads the saved theme into General's static
        // fields, which the next lines check.
        Robolectric.buildActivity(MainCategory.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals("#FF4CAF50", General.mainSwipeHeaderTextColor);
        assertEquals("#FF4CAF50", General.dowColors[3]);
    }

    /** In dark mode, reset puts the defaults in the preview only; OK then saves them under DARK_ keys. */
    @Test
    public void themeResetToDefaults() {
        // The night qualifier makes home use the "DARK_" key prefix; the dark header colour is
        // seeded and shows in the preview.
        RuntimeEnvironment.setQualifiers("+night");
        prefs.edit().putString("DARK_SETTINGS_THEME_MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR", "#FF00FF00").commit();
        MainCategory home = home();
        assertEquals("DARK_", home.keyPrefix);
        Dialog t = ring(home, 3);
        TextView header = t.findViewById(R.id.tvHeader);
        assertEquals(0xFF00FF00, header.getCurrentTextColor());
        // Confirmed reset changes only the preview and headerTextKey to the default; the stored
        // DARK_ value stays until OK.
        click(t, R.id.btnReset);
        click(ShadowDialog.getLatestDialog(), R.id.btnOK);
        String normal = ctx.getString(R.string.default_main_page_swipe_header_textcolor);
        assertEquals(normal, home.headerTextKey);
        assertEquals(Color.parseColor(normal), header.getCurrentTextColor());
        assertEquals("#FF00FF00", prefs.getString("DARK_SETTINGS_THEME_MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR", ""));
        click(t, R.id.btnOK);
        assertEquals(normal, prefs.getString("DARK_SETTINGS_THEME_MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR", ""));
        // Saving in dark mode writes only the DARK_ key and never the plain key.
        assertFalse(prefs.contains("SETTINGS_THEME_MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR"));
    }

    /**
     * More than 18 taps on the settings title turn the ads off and hide the banner, also for a
     * fresh start under GDPR without consent, where no ad is asked for.
     */
    @Test
    public void titleTapsTurnAdsOff() {
        // Both banner fields are cleared, so the banner checked below is the one this home
        // creates.
        banner.AdsHelper.adView = null;
        AdsHelper.bannerView = null;
        // gdprApplies is set to 1 in the default preferences with no consent stored, which is the
        // case the test covers.
        ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0).edit().putInt("IABTCF_gdprApplies", 1).commit();
        MainCategory home = home();
        Dialog d = ring(home, 1);
        // 18 taps leave ads on; the 19th turns them off, hides the banner and shows the developer
        // toast.
        for (int i = 0; i < 18; i++) {
            click(d, R.id.title);
        }
        assertFalse(AdsHelper.adsDisabled);
        click(d, R.id.title);
        assertTrue(AdsHelper.adsDisabled);
        assertEquals(View.GONE, AdsHelper.bannerView.getVisibility());
        assertEquals("Developer mode enabled.", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    static String todayText(MainCategory home) {
        return ((StringPair) home.swpToday.adapter.items.get(0)).getSecond();
    }

    /**
     * Writes an entry directly into the preferences: the key is today's date as yyyyMMdd in
     * General.timeZone, followed by "_1", and the text is the second of the "|"-separated fields.
     */
    void putEntryToday(String text) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(General.timeZone);
        prefs.edit().putString(day.format(new Date()) + "_1", "|" + text + "|||E|||").commit();
    }

    /** In the open colour picker, taps preset position and OK. */
    static void pickColor(int position) {
        // Idling first lets the picker appear, so getLatestDialog returns it rather than the
        // dialog underneath.
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The preset grid is the second child of the first view inside the dialog's custom frame.
        ViewGroup palette = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        GridView grid = (GridView) palette.getChildAt(1);
        grid.performItemClick(null, position, position);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the colour listener update the preview before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    static MainCategory home() {
        MainCategory home = Robolectric.buildActivity(MainCategory.class).setup().get();
        // Work posted during setup runs now, so lists and views are final before the test uses
        // them.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the ring menu open and then its item; returns the dialog the item shows. */
    static Dialog ring(MainCategory home, int item) {
        ExpButton button = home.expandButton;
        // The first tap opens the ring; idling 500 ms of looper time lets it lay out its items.
        tap(button, button.getWidth() / 2f, button.getHeight() / 2f);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        CalendarRingView ringView = button.ringView;
        // The cache holds each item's offset from the ring's centre.
        TouchPoint move = (TouchPoint) ringView.cache.get(button.items.get(item));
        // The ring ignores a touch that follows the previous one within its click gap (real time).
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // coordY is subtracted, so it counts upward from the centre while screen y counts
        // downward.
        tap(ringView, ringView.bounds.centerX() + move.coordX, ringView.bounds.centerY() - move.coordY);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends a down/up pair at one point, 50 ms apart, sharing the same down time.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void click(Dialog dialog, int id) {
        // Idling afterwards runs work posted by the click, such as dialogs shown or lists
        // reloaded.
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drops the spinner down and picks item index. */
    static void pick(MaterialSpinner spinner, int index) {
        // The click opens the spinner's popup; the item is then picked from the most recent
        // ListPopupWindow.
        spinner.performClick();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(null, index, index);
    }
}
