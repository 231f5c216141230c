/*
 * Tests General's static entry store without going through its screens. Records written by
 * addEventRange, addRepeatingEvent and updateEvent are read back through getEventsForDate,
 * getEventsBetween, collectEvents and loadEvents. The source, type and flag filters are checked
 * against stored entries and one event in a Robolectric calendar provider. Each test starts from
 * cleared "Splash" preferences with settings read again and builds its days with date() at noon in
 * General.timeZone; further cases check Chinese and Hebrew calendar names, the flow concurrency
 * default and the model factory.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import com.android.providers.calendar.CalendarProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import androidx.lifecycle.p0_2;

import app.calendar.ui.EventFields;
import app.core.WrapperHolder;
import app.flow.FlowConstants;
import l1.Initializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of General's entry store, filters and calendars that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class GeneralRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        General.ensurePrefs(app);
        app.getSharedPreferences("Splash", 0).edit().clear().commit();
        // loadSettings runs after the clear, so settings are read from the now empty preferences.
        General.loadSettings(app, false);
    }

    /** Noon of the given day in General.timeZone. */
    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance(General.timeZone);
        // clear() drops the current time's fields so only the values set here count, and noon
        // keeps the instant well away from either midnight.
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTime();
    }

    /** The days (yyyyMMdd) of the stored entries in the year, in order. */
    private ArrayList<String> days(int year) {
        ArrayList<String> days = new ArrayList<>();
        // The window runs from 1 January of year to 31 December five years later, wide enough for
        // the yearly case reaching 2028; source CUSTOM, the five type letters and an empty flag
        // filter take every stored entry.
        for (EventFields e : General.getEventsBetween(app, date(year, 1, 1), date(year + 5, 12, 31), "CUSTOM", "SETBG", "")) {
            days.add(e.dateTime);
        }
        // Sorting the yyyyMMdd strings puts them in date order.
        Collections.sort(days);
        return days;
    }

    private static ArrayList<String> list(String... days) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, days);
        return list;
    }

    @Test
    public void aRecordWrittenByOnePathReadsBackThroughTheOthers() {
        Date day = date(2025, 6, 10);
        // The reminder built from its parts comes back through parseReminder below with count "2"
        // and time "0830".
        String reminder = General.buildReminder(2, "D", "B", "0830");
        // Kind 0 from one day to the same day stores a single entry, so its seriesKey stays empty.
        General.addEventRange(day, day, 0, 1, true, "icons/cake.png", "Party", "#FF00FF00", "T", "IP", "", reminder);

        // description mirrors text and colorCode mirrors colorHex; the last two asserts show
        // collectEvents and loadEvents giving the same date as getEventsForDate.
        EventFields e = General.getEventsForDate(app, "CUSTOM", day).get(0);
        assertEquals("20250610", e.dateTime);
        assertEquals("Party", e.description);
        assertEquals("Party", e.text);
        assertEquals("icons/cake.png", e.iconPath);
        assertEquals("#FF00FF00", e.colorHex);
        assertEquals("#FF00FF00", e.colorCode);
        assertEquals("T", e.entryType);
        assertEquals("IP", e.status);
        assertEquals("", e.seriesKey);
        assertEquals("0830", General.parseReminder(e.reminder).time);
        assertEquals("2", General.parseReminder(e.reminder).count);
        assertEquals(e.date, General.collectEvents(app, "20250610", "CUSTOM", "SETBG", "").get(0).date);
        assertEquals(e.date, General.loadEvents("20250610", "SETBG", "").get(0).date);
    }

    @Test
    public void repeatsLandOnTheirDays() {
        // Every second day up to an end date.
        General.addEventRange(date(2025, 3, 30), date(2025, 4, 5), 1, 2, false, "", "Daily", "", "E", "", "", "");
        // From 30 March with step 2 under kind 1: 30, 1 April, 3 and 5, so the step crosses the
        // month end and the end date counts.
        assertEquals(list("20250330", "20250401", "20250403", "20250405"), days(2025));
        General.clearEvents();
        // Weekly, three times.
        General.addRepeatingEvent(date(2025, 1, 1), 3, 2, 1, false, "", "Weekly", "", "E", "", "", "");
        // Count 3 under kind 2 with step 1 gives three weeks from 1 January.
        assertEquals(list("20250101", "20250108", "20250115"), days(2025));
        General.clearEvents();
        // Monthly on the 31st: months without it are skipped, or with lastDay take their last day.
        General.addEventRange(date(2025, 1, 31), date(2025, 5, 31), 3, 1, false, "", "Monthly", "", "E", "", "", "");
        assertEquals(list("20250131", "20250331", "20250531"), days(2025));
        General.clearEvents();
        // With last-day and count 4 every month gets one entry, February and April on their last
        // days 28 and 30, and the count counts entries made.
        General.addRepeatingEvent(date(2025, 1, 31), 4, 3, 1, true, "", "Monthly", "", "E", "", "", "");
        assertEquals(list("20250131", "20250228", "20250331", "20250430"), days(2025));
        General.clearEvents();
        // A start on the last day of a short month stays on the last day.
        General.addRepeatingEvent(date(2025, 2, 28), 3, 3, 1, true, "", "Month end", "", "E", "", "", "");
        assertEquals(list("20250228", "20250331", "20250430"), days(2025));
        General.clearEvents();
        // Yearly from 29 February.
        General.addRepeatingEvent(date(2024, 2, 29), 3, 4, 1, true, "", "Yearly", "", "B", "", "", "");
        assertEquals(list("20240229", "20250228", "20260228"), days(2024));
        General.clearEvents();
        General.addRepeatingEvent(date(2024, 2, 29), 2, 4, 1, false, "", "Yearly", "", "B", "", "", "");
        assertEquals(list("20240229", "20280229"), days(2024));
    }

    @Test
    public void aSeriesIsUpdatedAndDeletedWhole() {
        // Kind 1 with count 3 makes 1 to 3 January as one series; the single entry on the 2nd is
        // separate from it.
        General.addRepeatingEvent(date(2025, 1, 1), 3, 1, 1, false, "", "Course", "", "E", "", "", "");
        General.addEventRange(date(2025, 1, 2), date(2025, 1, 2), 0, 1, true, "", "Single", "", "E", "", "", "");
        ArrayList<EventFields> all = General.getEventsBetween(app, date(2025, 1, 1), date(2025, 1, 3), "CUSTOM", "SETBG", "");
        EventFields first = null;
        for (EventFields e : all) {
            if (e.dateTime.equals("20250101")) {
                first = e;
            }
        }
        // The series entry carries a non-empty seriesKey, which deleteEvent uses below.
        assertTrue(!first.seriesKey.isEmpty());

        // One entry alone, then the whole series.
        General.updateEvent(first.date, "", "Course A", "", "E", "", "", "", false);
        assertEquals("Course A|Course|Single|Course", texts());
        General.updateEvent(first.date, "", "Course B", "#FF0000FF", "T", "CP", "", "", true);
        assertEquals("Course B|Course B|Single|Course B", texts());

        // Deleting by date together with the seriesKey removes all three series entries.
        General.deleteEvent(first.date, first.seriesKey);
        assertEquals("Single", texts());
    }

    /** The texts of January 2025, by day then key. */
    private String texts() {
        ArrayList<EventFields> all = General.getEventsBetween(app, date(2025, 1, 1), date(2025, 1, 31), "CUSTOM", "SETBG", "");
        // EventComparator(8) gives the two entries of 2 January a fixed order, so the joined
        // string can be compared.
        Collections.sort(all, new comparators.EventComparator(8));
        StringBuilder out = new StringBuilder();
        for (EventFields e : all) {
            out.append(out.length() == 0 ? "" : "|").append(e.text);
        }
        return out.toString();
    }

    @Test
    public void typeAndCategoryFiltersSelectEntries() {
        Date today = new Date();
        // Three custom entries for today, of which only Task carries flag F.
        General.addEventRange(today, today, 0, 1, true, "", "Event", "", "E", "", "", "");
        General.addEventRange(today, today, 0, 1, true, "", "Task", "", "T", "", "F", "");
        General.addEventRange(today, today, 0, 1, true, "", "Birthday", "", "B", "", "", "");
        // Registers the calendar provider under CalendarContract's authority so the inserts below
        // land in it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com");
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF);
        Uri calendarUri = app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, calendar);
        ContentValues event = new ContentValues();
        // The calendar's id is the last path segment of its insert URI, and the event runs one
        // hour from now.
        event.put(CalendarContract.Events.CALENDAR_ID, Long.parseLong(calendarUri.getLastPathSegment()));
        event.put(CalendarContract.Events.TITLE, "Device meeting");
        event.put(CalendarContract.Events.DTSTART, today.getTime());
        event.put(CalendarContract.Events.DTEND, today.getTime() + 3600000);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // Device calendars need both the READ_CALENDAR permission and the
        // SETTINGS_SHOW_GOOGLE_CALENDAR setting, and loadFilterOptions runs once both are in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        General.prefs.edit().putBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", true).commit();
        General.loadFilterOptions(app);

        // With the filters as loaded all four entries show; TB keeps Birthday and Task; flag F
        // keeps only Task; GOOGLE alone keeps the device event; CUSTOM alone keeps the three
        // stored entries.
        assertEquals("Birthday|Device meeting|Event|Task", texts(General.getEventsForDate(app, General.getSelectedFilters(), today)));
        assertEquals("Birthday|Task", texts(General.getEventsBetween(app, today, today, "CUSTOM,GOOGLE", "TB", "")));
        assertEquals("Task", texts(General.getEventsBetween(app, today, today, "CUSTOM,GOOGLE", "SETBG", "F")));
        assertEquals("Device meeting", texts(General.getEventsForDate(app, "GOOGLE", today)));
        assertEquals("Birthday|Event|Task", texts(General.getEventsForDate(app, "CUSTOM", today)));
        // getSelectedFilters follows SETTINGS_FILTER_EVENT, so setting it to GOOGLE leaves only
        // the device event.
        General.prefs.edit().putString("SETTINGS_FILTER_EVENT", "GOOGLE").commit();
        assertEquals("Device meeting", texts(General.getEventsForDate(app, General.getSelectedFilters(), today)));
    }

    /** The texts of list, sorted. */
    private static String texts(ArrayList<EventFields> list) {
        ArrayList<String> texts = new ArrayList<>();
        for (EventFields e : list) {
            texts.add(e.text);
        }
        // Sorting makes the result independent of the order in which sources are merged.
        Collections.sort(texts);
        return String.join("|", texts);
    }

    @Test
    public void alternativeCalendarsGiveTheKnownDates() {
        // 10 February 2024 is the first day of the first Chinese month; the 11th its second day.
        General.chineseCalendar.setTime(date(2024, 2, 10));
        // MONTH is 0-based and DAY_OF_MONTH 1-based, so the month indexes its name array directly
        // and the day indexes its array minus one.
        assertEquals(1, General.chineseCalendar.get(android.icu.util.Calendar.DAY_OF_MONTH));
        assertEquals("正月", General.chineseMonthNames[General.chineseCalendar.get(android.icu.util.Calendar.MONTH)]);
        General.chineseCalendar.setTime(date(2024, 2, 11));
        assertEquals("初二", General.chineseDayNames[General.chineseCalendar.get(android.icu.util.Calendar.DAY_OF_MONTH) - 1]);
        // 3 October 2024 is 1 Tishri 5785.
        General.hebrewCalendar.setTime(date(2024, 10, 3));
        assertEquals(1, General.hebrewCalendar.get(android.icu.util.Calendar.DAY_OF_MONTH));
        assertEquals(5785, General.hebrewCalendar.get(android.icu.util.Calendar.EXTENDED_YEAR));
        assertEquals("Tishri", General.hebrewMonthNames[General.hebrewCalendar.get(android.icu.util.Calendar.MONTH)]);
    }

    /** The flow concurrency default comes from its system property, 16 when it is unset. */
    @Test
    public void flowConcurrencyDefaultIsRead() {
        assertEquals(16, FlowConstants.defaultConcurrency);
    }

    /** The view model factory returns what the initializer registered for the asked class makes. */
    @Test
    public void modelFactoryRunsTheRegisteredInitializer() {
        p0_2 made = new p0_2() { };
        // The single initializer is keyed by String.class, and its lambda ignores the extras and
        // returns made; assertSame then checks identity, not equality.
        WrapperHolder factory = new WrapperHolder(new Initializer[]{new Initializer(String.class, extras -> made)});
        assertSame(made, factory.c(String.class, null));
    }
}
