/*
 * Runs the app's alarm, reminder, device-calendar and ad-consent paths under Robolectric and
 * checks what they leave behind through shadows of the alarm, notification and widget managers.
 * Each test starts from setUp, which clears the "Splash" preferences, resets the ads switch and
 * fixes today as a yyyyMMdd key in General.timeZone. Entries are either written straight into the
 * preferences as record strings under today + "_" + n, or saved through the real day dialog.
 * Alarms are fired by hand, and the main looper is then idled so that posted work runs before the
 * assertions.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.DateFormat;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import alarm.AlarmScheduler;
import app.calendar.ui.EventFields;
import app.calendar.ui.StringPair;

/**
 * The daily agenda alarm, entry reminders, the device calendar and ad consent.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaConsentTest {
    Context ctx;
    SharedPreferences prefs;
    /**
     * Today's date as the yyyyMMdd prefix of stored entry keys, such as today + "_1" for the first
     * entry of the day.
     */
    String today;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        prefs = ctx.getSharedPreferences("Splash", 0);
        prefs.edit().clear().commit();
        // The hidden developer switch turns ads off for the rest of a run.
        ads.AdsHelper.adsDisabled = false;
        // The time zone must be loaded before today is formatted, because the key depends on
        // General.timeZone.
        General.loadTimeZone(ctx);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(General.timeZone);
        today = day.format(new Date());
    }

    /**
     * The daily alarm posts today's agenda (silent channel when sound is off) and sets itself for
     * tomorrow; midnight refreshes widgets and badge.
     */
    @Test
    public void dailyAgendaAndMidnightRefresh() {
        // Two entries for today in the record layout
        // icon|text|colour|series|type|status|flags|reminder, plus sound off and an agenda time of
        // "0700", read as hours and minutes.
        prefs.edit().putString(today + "_1", "|Dentist|||E|||").putString(today + "_2", "|Gym|||E|||")
                .putBoolean("SETTINGS_NOTIFICATION_SOUND", false).putString("SETTINGS_NOTIFICATION_TIME", "0700").commit();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notes = shadowOf(manager);
        // Scheduling the action and firing the next scheduled alarm runs the daily agenda now
        // instead of at 07:00; idling lets the posted work finish.
        AlarmScheduler.schedule(ctx, "ACTION_DAILY_NOTIFICATION", null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        // A badge refresh, as an opened screen makes, leaves the agenda in place.
        General.updateBadge(ctx);
        // The notification with id 1 carries the number 2, one per entry stored for today, while
        // the agenda (id 2) lists their texts joined by newlines.
        assertEquals(2, notes.getNotification(1).number);
        Notification agenda = notes.getNotification(2);
        assertEquals("Dentist\nGym", agenda.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ctx.getString(R.string.today), agenda.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With SETTINGS_NOTIFICATION_SOUND false, the agenda goes to the REMINDER_SILENT channel,
        // which has no sound but may still show a badge.
        assertEquals("REMINDER_SILENT", agenda.getChannelId());
        assertNull(manager.getNotificationChannel("REMINDER_SILENT").getSound());
        assertTrue(manager.getNotificationChannel("REMINDER_SILENT").canShowBadge());
        // Firing the alarm sets the next one for 07:00 on the following day. Comparing DAY_OF_YEAR
        // also holds across a year end, where both values are 1.
        Calendar next = Calendar.getInstance(General.timeZone);
        next.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
        Calendar tomorrow = Calendar.getInstance(General.timeZone);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));

        // Registers a WidgetProviderToday widget so the midnight refresh has an id to update.
        int widget = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(WidgetProviderToday.class, R.layout.widget_today);
        // Cancelling all notifications and clearing earlier broadcasts first means that whatever
        // is found afterwards came from the midnight refresh alone.
        manager.cancelAll();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        AlarmScheduler.schedule(ctx, "ACTION_DAILY_MIDNIGHT_REFRESH", null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertEquals(2, notes.getNotification(1).number);
        boolean refreshed = false;
        // The check passes if any broadcast is a widget update whose first id is the widget
        // created above.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            int[] ids = sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            refreshed |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction()) && ids != null && ids[0] == widget;
        }
        assertTrue(refreshed);
    }

    /**
     * The reminder set in the day dialog's form is stored with the entry, read back into the
     * edit form, and fires a notification of the entry that opens the app on its day.
     */
    @Test
    public void reminderStoredAndReadBack() throws Exception {
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Date now = new Date();
        // Opens the day dialog on today with its list shown; btnAdd then switches it to the add
        // form.
        cal.showEventListDialog(now, false);
        Dialog d = cal.eventDialog;
        d.findViewById(R.id.btnAdd).performClick();
        ((EditText) d.findViewById(R.id.etEvent)).setText("Pills");
        d.findViewById(R.id.chkNotification).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.rlNotification).getVisibility());
        ((EditText) d.findViewById(R.id.etNotificationInterval)).setText("2");
        // Index 1 of the unit spinner and index 1 of the before/after spinner are saved as W and
        // A, as the stored suffix checked below shows.
        SettingsTest.pick(d.findViewById(R.id.spNotificationIntervalUnit), 1);
        SettingsTest.pick(d.findViewById(R.id.spNotificationBeforeAfter), 1);
        // The time field opens a TimePickerDialog; its positive button stores 09:30, which the
        // form keeps as the tag "0930".
        d.findViewById(R.id.tvNotificationTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.findViewById(R.id.btnOKEdit).performClick();
        DayDialogTest.awaitSave(cal);
        // The reminder is the record's last field: interval 2, unit W, A, time 0930.
        assertTrue(prefs.getString(today + "_1", "").endsWith("|2,W,A,0930"));

        // Tapping the first row of the refilled list opens that entry's edit form inside the same
        // dialog. showEditEventDialog then opens a separate edit dialog, and both forms must read
        // the reminder back.
        ViewGroup rows = (ViewGroup) cal.eventDialogList.getChildAt(0);
        rows.getChildAt(0).performClick();
        assertReminderForm(d);
        cal.showEditEventDialog(now, General.getEventsForDate(ctx, "CUSTOM", now).get(0));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertReminderForm(edit);
        // Reopening the time picker from the edit form must start it at the stored 9:30.
        edit.findViewById(R.id.tvNotificationTime).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(9, shadowOf(time).getHourOfDay());
        assertEquals(30, shadowOf(time).getMinute());

        // Two weeks after the day at 09:30.
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm();
        // A reminder of "2,W,A" from today gives today plus 14 days at 09:30. Seconds and
        // milliseconds are cleared so the time matches the alarm exactly.
        Calendar at = Calendar.getInstance(General.timeZone);
        at.add(Calendar.DAY_OF_MONTH, 14);
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        // Takes the last posted notification titled "Pills"; if there is none, note stays null and
        // the channel check fails.
        Notification note = null;
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if ("Pills".equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                note = posted;
            }
        }
        assertEquals("REMINDER", note.getChannelId());
        DateFormat full = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale());
        full.setTimeZone(General.timeZone);
        assertEquals(full.format(now), note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap target is a PendingIntent for Splash that carries today's key as
        // the date extra.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), open.getComponent().getClassName());
        assertEquals(today, open.getStringExtra("NOTIFY_INTENT_DATA_EVENT_DATE"));
    }

    /** The alarm that AlarmScheduler set for the next reminder. */
    private ShadowAlarmManager.ScheduledAlarm reminderAlarm() {
        // Returns the first scheduled alarm whose saved intent has the action ACTION_REMINDER, and
        // throws if no such alarm is set.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if ("ACTION_REMINDER".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no reminder alarm");
    }

    /** A month before the 31st of a month after a shorter one lands on that month's last day. */
    @Test
    public void reminderMonthsEndOnTheShorterMonthsLastDay() {
        // Using next year keeps the date in the future. The record "1,M,B,0900" means one month
        // before, at 09:00: one month back from 31 March is February, which has no 31st, so the
        // alarm falls on its last day, the 28th or the 29th.
        int year = Calendar.getInstance(General.timeZone).get(Calendar.YEAR) + 1;
        prefs.edit().putString(year + "0331_1", "|Taxes|||E|||1,M,B,0900").commit();
        // The test reads the reminder alarm straight after updateAllWidgets, with no other
        // scheduling call in between.
        General.updateAllWidgets(ctx);
        Calendar at = Calendar.getInstance(General.timeZone);
        at.setTimeInMillis(reminderAlarm().triggerAtTime);
        assertEquals(year, at.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, at.get(Calendar.MONTH));
        assertEquals(at.getActualMaximum(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Shared by the in-dialog edit form and the separate edit dialog, so both are held to the same
     * stored reminder: interval "2", both spinners at index 1 and the time tag "0930".
     */
    static void assertReminderForm(Dialog form) {
        assertTrue(((CheckBox) form.findViewById(R.id.chkNotification)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlNotification).getVisibility());
        assertEquals("2", ((EditText) form.findViewById(R.id.etNotificationInterval)).getText().toString());
        assertEquals(1, ((MaterialSpinner) form.findViewById(R.id.spNotificationIntervalUnit)).selectedIndex);
        assertEquals(1, ((MaterialSpinner) form.findViewById(R.id.spNotificationBeforeAfter)).selectedIndex);
        assertEquals("0930", form.findViewById(R.id.tvNotificationTime).getTag());
    }

    /**
     * With the setting on and READ_CALENDAR granted, the chosen account's provider rows show as
     * "G" entries in their own colour; the account spinner lists the accounts.
     */
    @Test
    public void deviceCalendarEntries() {
        // Registers the provider under CalendarContract.AUTHORITY so that the resolver inserts
        // below reach it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Two accounts, each with an event at noon today; only the event of the chosen account may
        // appear.
        long mine = calendar("me@example.com", 0xFF00AA00);
        long other = calendar("other@example.com", 0xFF0000AA);
        Calendar noon = Calendar.getInstance(General.timeZone);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        event(mine, "Team sync", noon.getTimeInMillis());
        event(other, "Not mine", noon.getTimeInMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The device-calendar switch, the chosen account and a filter naming both kinds of entry
        // are all needed for the device rows to be listed.
        prefs.edit().putBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", true).putString("SETTINGS_GOOGLE_ACCOUNT", "me@example.com")
                .putString("SETTINGS_FILTER_EVENT", "CUSTOM,GOOGLE").commit();

        MainCategory home = SettingsTest.home();
        // Home's today list holds exactly one item, the chosen account's event; the other
        // account's event is left out.
        assertEquals("Team sync", ((StringPair) home.swpToday.adapter.items.get(0)).getSecond());
        assertEquals(1, home.swpToday.adapter.items.size());
        EventFields entry = General.getEventsForDate(ctx, "CUSTOM,GOOGLE", new Date()).get(0);
        assertEquals("G", entry.type);
        // The calendar colour 0xFF00AA00 comes back as the text "#FF00AA00" in the entry's note
        // field.
        assertEquals("#FF00AA00", entry.note);

        Dialog settings = SettingsTest.ring(home, 1);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llGoogleCalendar).getVisibility());
        MaterialSpinner accounts = settings.findViewById(R.id.spGoogleAccount);
        assertEquals("me@example.com", accounts.getText().toString());
        // Index 1 of the account spinner is the second account inserted.
        SettingsTest.pick(accounts, 1);
        assertEquals("other@example.com", accounts.getText().toString());
    }

    /**
     * Under GDPR the banner is requested only with purposes 2, 7, 9, 10 and vendor 755; the stand-
     * in's no fill is recorded and nothing shows.
     */
    @Test
    public void consentDecidesBanner() {
        // Consent strings are kept in the default preferences file (package name +
        // "_preferences"). Each character of a consent string stands for one purpose or vendor,
        // counting from 1.
        SharedPreferences tcf = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0);
        // "0100001010" grants purposes 2, 7 and 9 but not 10, so no banner is requested and the
        // no-fill timestamp stays empty.
        tcf.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0100001010").commit();
        SettingsTest.home();
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", ""));

        // A 755-character vendor string whose only '1' is the last character grants vendor 755;
        // together with "0100001011", all four purposes are granted.
        char[] vendors = new char[755];
        java.util.Arrays.fill(vendors, '0');
        vendors[754] = '1';
        tcf.edit().putString("IABTCF_PurposeConsents", "0100001011").putString("IABTCF_VendorConsents", new String(vendors)).commit();
        SettingsTest.home();
        ShadowLooper.idleMainLooper();
        // This time the request is made, its no-fill result stamps today, and the banner view
        // stays INVISIBLE.
        assertEquals(today, prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", ""));
        assertEquals(View.INVISIBLE, banner.AdsHelper.adView.getVisibility());
    }

    /**
     * The privacy options button shows only when the consent stand-in says they are required, and
     * asks again when tapped.
     */
    @Test
    public void privacyOptionsButton() {
        SharedPreferences ump = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0);
        // The requirement status is read from the same default preferences file as the consent
        // strings.
        ump.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").commit();
        MainCategory home = SettingsTest.home();
        Dialog settings = SettingsTest.ring(home, 1);
        assertEquals(View.GONE, settings.findViewById(R.id.btnConsent).getVisibility());
        settings.dismiss();

        ump.edit().putString("privacy_options_requirement_status", "REQUIRED").commit();
        settings = SettingsTest.ring(home, 1);
        View button = settings.findViewById(R.id.btnConsent);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The stamp is removed first, so finding today after the tap shows that the tap led to a
        // fresh ad request with no fill recorded.
        prefs.edit().remove("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS").commit();
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(today, prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", ""));
    }

    long calendar(String account, int color) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, color);
        // The new calendar's id is the last path segment of the row URI the insert returns.
        return Long.parseLong(ctx.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values).getLastPathSegment());
    }

    void event(long calendarId, String title, long start) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        // The event ends one hour (3 600 000 ms) after it starts.
        values.put(CalendarContract.Events.DTEND, start + 3600_000L);
        ctx.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }
}
