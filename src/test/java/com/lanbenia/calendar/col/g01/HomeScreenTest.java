/*
 * Exercises app start and the home screen under Robolectric: launching through the splash,
 * biometric cancel, permission requests and the settings migration, the today and upcoming lists,
 * the calendar button, the system-settings shortcuts and the ring menu. Before each test,
 * clearPrefs empties the "Splash" preferences, so one test's settings do not reach the next. The
 * helpers day and store create entries a given number of days from now in General.timeZone, home
 * builds a fully set-up MainCategory, and texts reads a list back in adapter order. The tests then
 * check results through Robolectric shadows: scheduled alarms, sync requests, broadcasts,
 * permission requests and the intents of started activities.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;

import app.calendar.ui.SplashCallback;
import app.calendar.ui.StringPair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The application context, refreshed in clearPrefs before every test.
     */
    private Context context;
    /**
     * The "Splash" preferences, which the tests seed before building activities and read back
     * afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void clearPrefs() {
        context = RuntimeEnvironment.getApplication();
        // ensurePrefs runs before the preferences are fetched, so the clear that follows is the
        // last write before the test starts.
        General.ensurePrefs(context);
        prefs = context.getSharedPreferences("Splash", 0);
        // commit is synchronous, so the store is already empty when the test's first read or write
        // happens.
        prefs.edit().clear().commit();
    }

    /**
     * Moves the current instant by offset calendar days and keeps the time of day; for example,
     * offset -1 gives this moment yesterday. Calendar.add carries across month ends, so offset 1
     * on the last day of a month lands on the 1st of the next month.
     */
    static Date day(int offset) {
        Calendar c = Calendar.getInstance(General.timeZone);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    /**
     * Adds an entry whose start and end are both the same day, offset days from today, carrying
     * text; every other argument is fixed as shown.
     */
    static void store(int offset, String text) {
        General.addEventRange(day(offset), day(offset), 0, 1, false, "", text, "", "E", "", "", "");
    }

    private static MainCategory home() {
        // setup() takes the activity through create, start and resume, so the home lists are
        // filled before the test looks at them.
        return Robolectric.buildActivity(MainCategory.class).setup().get();
    }

    /**
     * Collects the second string of every adapter item in adapter order; the tests rely on that
     * order.
     */
    private static List<String> texts(SwipeSelector selector) {
        List<String> texts = new ArrayList<>();
        for (StringPair item : selector.adapter.items) {
            texts.add(item.second);
        }
        return texts;
    }

    @Test
    public void j1_launcherStartsSplashWhichSchedulesAlarmsSyncsAndOpensHome() throws Exception {
        // The Google calendar setting and a today widget give the launch a sync to request and a
        // widget to update, which the end of the test checks.
        prefs.edit().putBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", true).commit();
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetProviderToday.class, R.layout.widget_today);

        // Taken before launching; it is the lower bound for every scheduled trigger time.
        long started = System.currentTimeMillis();
        List<Activity> shown = AppStart.launch(context);

        // Launching shows exactly two activities: the splash, which has already finished, and then
        // home.
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) instanceof Splash);
        assertTrue(shown.get(0).isFinishing());
        assertEquals("", shown.get(1).getIntent().getStringExtra("NOTIFY_INTENT_DATA_EVENT_DATE"));
        List<String> actions = new ArrayList<>();
        // Every scheduled alarm must fall within (started, now + 25 h], where 25 × 3,600,000 =
        // 90,000,000 ms, so each alarm lies at most about a day ahead.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
            Calendar at = Calendar.getInstance(General.timeZone);
            at.setTimeInMillis(alarm.triggerAtTime);
            assertTrue(alarm.triggerAtTime > started);
            assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 25 * 3600000L);
            // The daily notification alarm must fire at hour 8 in General.timeZone, and every
            // other alarm at hour 0, i.e. midnight.
            assertEquals(actions.get(actions.size() - 1).equals("ACTION_DAILY_NOTIFICATION") ? 8 : 0,
                    at.get(Calendar.HOUR_OF_DAY));
        }
        assertTrue(actions.contains("ACTION_DAILY_MIDNIGHT_REFRESH"));
        assertTrue(actions.contains("ACTION_DAILY_NOTIFICATION"));
        // At least one sync request must have been made against the calendar provider's authority.
        assertTrue(ShadowContentResolver.getStatus(null, CalendarContract.AUTHORITY).syncRequests > 0);
        boolean widgetUpdate = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only an update broadcast aimed explicitly at WidgetProviderToday counts; an update
            // with no component does not.
            widgetUpdate |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction()) && sent.getComponent() != null
                    && sent.getComponent().getClassName().equals(WidgetProviderToday.class.getName());
        }
        assertTrue(widgetUpdate);
    }

    @Test
    public void j2_biometricUnlockOpensHomeAndCancelEndsTheApp() throws Exception {
        // Biometrics are turned on in the settings and reported as available, so the splash takes
        // the prompt path.
        prefs.edit().putBoolean("SETTINGS_ENABLE_BIOMETRIC", true).commit();
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        List<Activity> shown = AppStart.launch(context);
        // With the prompt available, a normal launch still ends on MainCategory.
        assertEquals(2, shown.size());
        assertTrue(shown.get(1) instanceof MainCategory);

        // A second splash is only created, not resumed, so the cancel path can be driven by hand
        // while loading is still running.
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        assertFalse(splash.loadingDone);
        // The user cancels the prompt (BiometricPrompt.ERROR_NEGATIVE_BUTTON).
        new SplashCallback(splash, 0).onError(13);
        // The load task runs off the main thread; the test polls until it reaches FINISHED, a
        // state a cancelled AsyncTask also reaches, before checking the outcome.
        AppStart.await("the cancelled start-up to end", () -> splash.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(splash.isFinishing());
        assertTrue(splash.loadTask.isCancelled());
        // No activity is started after the cancel, so home never opens and the app ends.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void j6_homeAsksPermissionsMigratesAndRestartsAfterGrant() {
        // Disabled notifications make home request POST_NOTIFICATIONS and SCHEDULE_EXACT_ALARM
        // together, under request code 128.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The legacy "ZODIAC_SIGN" value is migrated on start: the show-more setting is reset to
        // General.showMoreDefault, the zodiac flag is set to true, and the week-of-year flag is
        // stored as false.
        prefs.edit().putString("SETTINGS_SHOW_MORE_ON_CALENDAR", "ZODIAC_SIGN").commit();
        ShadowActivity.PermissionsRequest asked = shadowOf(home()).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SCHEDULE_EXACT_ALARM},
                asked.requestedPermissions);
        assertEquals(128, asked.requestCode);
        assertEquals(General.showMoreDefault, prefs.getString("SETTINGS_SHOW_MORE_ON_CALENDAR", null));
        assertTrue(prefs.getBoolean("SETTINGS_SHOW_ZODIAC", false));
        assertFalse(prefs.getBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", true));

        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // With notifications allowed and the Google calendar shown, only READ_CALENDAR remains to
        // be asked for; a non-empty last-open stamp is set so the test can see it being cleared.
        prefs.edit().putBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", true).putString("SETTINGS_LAST_OPEN_TS", "1").commit();
        MainCategory activity = home();
        asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_CALENDAR}, asked.requestedPermissions);

        // Granting the permission clears the last-open stamp to "" and restarts home by finishing
        // this activity and starting a new MainCategory.
        activity.onRequestPermissionsResult(128, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("", prefs.getString("SETTINGS_LAST_OPEN_TS", null));
        assertTrue(activity.isFinishing());
        assertEquals(MainCategory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j7_homeListsTodayAndUpcomingEntriesSortedAtMostTen() {
        // The yesterday entry must not appear, and the in-three-days entry must not fit, because
        // ten entries for tomorrow fill the upcoming list first.
        store(-1, "yesterday");
        store(3, "in three days");
        for (int i = 1; i <= 11; i++) {
            store(0, "today " + i);
        }
        for (int i = 1; i <= 10; i++) {
            store(1, "tomorrow " + i);
        }
        ActivityController<MainCategory> controller = Robolectric.buildActivity(MainCategory.class).setup();
        MainCategory activity = controller.get();

        // Eleven entries are stored for today but only ten are shown, so "today 11" is dropped;
        // the order follows storage, not text, since alphabetical order would put "today 10"
        // second.
        List<String> today = texts(activity.swpToday);
        assertEquals(10, today.size());
        assertEquals("today 1", today.get(0));
        assertEquals("today 10", today.get(9));
        List<String> upcoming = texts(activity.swpUpcoming);
        assertEquals(10, upcoming.size());
        assertEquals("tomorrow 1", upcoming.get(0));
        assertEquals("tomorrow 10", upcoming.get(9));
        // AppStart.texts reads the same selector through its own path and must also see the first
        // entry.
        assertTrue(AppStart.texts(activity.swpToday).contains("today 1"));

        General.clearEvents();
        // pause().resume() reloads both lists; once the events are cleared, each list holds only
        // the single General.noEventsText placeholder.
        controller.pause().resume();
        assertEquals(List.of(General.noEventsText), texts(activity.swpToday));
        assertEquals(List.of(General.noEventsText), texts(activity.swpUpcoming));
    }

    @Test
    public void j10_calendarButtonSavesSettingsAndOpensCalendar() {
        MainCategory activity = home();
        // The tap lands at the centre of the button, through the same down/up helper the ring menu
        // uses.
        SettingsTest.tap(activity.calendarButton, activity.calendarButton.getWidth() / 2f, activity.calendarButton.getHeight() / 2f);

        assertNotNull(prefs.getString("SETTINGS_LAST_OPEN_TS", null));
        assertTrue(prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", 0) > 0);
        // The stored cell height must be positive and equal to General.cellHeightPx, which the
        // calendar screen reads back.
        assertEquals(General.cellHeightPx, prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", 0));
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j11_alertIconAndNotificationButtonOpenSystemScreens() {
        // Both notifications and exact alarms are denied, which makes the alert icon visible on
        // home.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainCategory activity = home();
        assertEquals(View.VISIBLE, activity.alertIcon.getVisibility());

        // These three paths open the system pages; the loop that follows pops four of the started
        // intents.
        activity.alertIcon.performClick();
        MainCategory.showSettingsDialog(activity);
        activity.notificationButton.performClick();

        // getNextStartedActivity gives the latest first.
        for (int i = 0; i < 2; i++) {
            // Each pair pops the notification page before the exact-alarm page, so within each
            // pair the exact-alarm page was started first.
            Intent notifications = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
            assertEquals(context.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
            Intent alarm = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, alarm.getAction());
            assertEquals("package:" + context.getPackageName(), alarm.getDataString());
        }
    }

    @Test
    public void j12_ringMenuItemsWithAndWithoutFilterButton() {
        MainCategory activity = home();
        // With the filter button shown, item 2 opens the category filter and item 6 opens the
        // R.string.fb_url link.
        SettingsTest.ring(activity, 2);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.listViewFilter));
        SettingsTest.ring(activity, 6);
        assertEquals(context.getString(R.string.fb_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // The static flag is restored in finally, so later tests see the default even when an
        // assertion here fails.
        General.showFilterButton = false;
        try {
            // A new home is built, so its ring menu is created while the flag is off.
            activity = home();
            // Without the filter item, the later items move down by one place: 1 is settings
            // (export button), 2 is theme, 3 is share, 4 is rate, and the link that was at 6 is
            // now at 5.
            SettingsTest.ring(activity, 1);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnExport));
            SettingsTest.ring(activity, 2);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.viewpagerTheme));
            SettingsTest.ring(activity, 3);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The share action is wrapped in a chooser, and the actual SEND intent is its
            // EXTRA_INTENT.
            Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            SettingsTest.ring(activity, 4);
            assertEquals("market://details?id=" + context.getPackageName(),
                    shadowOf(activity).getNextStartedActivity().getDataString());
            SettingsTest.ring(activity, 5);
            assertEquals(context.getString(R.string.fb_url), shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            General.showFilterButton = true;
        }
    }
}
