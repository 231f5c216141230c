/*
 * Places each home-screen widget through Robolectric's AppWidgetManager shadow over entries stored
 * with General.addEventRange, then reads back the views and checks their texts, colors,
 * visibility, text sizes and started activities. setUp prepares the shared state every test needs:
 * General's preferences and time zone, an emptied "Splash" preferences file, the widget shadow,
 * and an AsyncTask executor that runs work inline. Because that work runs inline, settle only has
 * to drain the delayed main-looper messages. Expected dates come from day(offset) and daysTo in
 * General.timeZone, so they match what the widgets compute. List widgets are checked again through
 * their RemoteViewsFactory, whose rows are inflated into a throwaway FrameLayout.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home-screen widgets as the system updates them, over entries stored beforehand. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application app;
    /**
     * createWidget places a widget and runs its provider's update; getViewFor returns the view as
     * last updated, so tests read it again after each change.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must run before any General.prefs write, such as the clock color in the first test.
        General.ensurePrefs(app);
        app.getSharedPreferences("Splash", 0).edit().clear().commit();
        // Must precede day(), daysTo() and the date formats, which all read General.timeZone.
        General.loadTimeZone(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // AsyncTasks now run on the calling thread, so their results exist as soon as execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The day offset days from today in General.timeZone. */
    private static Date day(int offset) {
        // Calendar.add rolls months and years, so offset 1 on Dec 31 gives Jan 1 of the next year.
        Calendar c = Calendar.getInstance(General.timeZone);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    private static void add(int offset, String text, String color, String type, String status) {
        // Start and end are the same day, so each entry spans one day; the icon path and the
        // trailing string fields stay empty.
        General.addEventRange(day(offset), day(offset), 0, 0, false, "", text, color, type, status, "", "");
    }

    /** Lets the main looper run for millis (the widgets' AsyncTasks run at once, see setUp). */
    private static void settle(long millis) {
        // Advances the main looper's clock and runs what falls due, so 700 then 3000 reaches past
        // the 2 s restore of the refresh button.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(RemoteViewsService.RemoteViewsFactory factory, int position) {
        // Applying the RemoteViews against a FrameLayout parent inflates a real View that
        // findViewById can search.
        return factory.getViewAt(position).apply(app, new FrameLayout(app));
    }

    @Test
    public void todayWidgetShowsClockDateAndTodaysEntries() throws Exception {
        // Two entries today and one tomorrow; the factory count of 2 later shows tomorrow's is
        // left out.
        add(0, "Dentist", "#FF1E88E5", "E", "");
        add(0, "Buy milk", "", "T", "CP");
        add(1, "Tomorrow only", "", "E", "");
        General.prefs.edit().putString("SETTINGS_WIDGET_TODAY_CLOCK_TEXTCOLOR", "#FF112233").commit();
        // Built with the same best pattern for full weekday, full month and day, so the text
        // matches in any default locale.
        String weekday = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(
                Locale.getDefault(), "EEEEMMMMd"), Locale.getDefault()).format(new Date());
        // Each pair holds a kind flag (0 for WidgetProviderToday, 1 for the horizontal provider)
        // and the layout to place.
        int[][] kinds = {{0, R.layout.widget_today}, {1, R.layout.widget_today_horizontal}};
        for (int[] kind : kinds) {
            int id = widgets.createWidget(kind[0] == 0 ? WidgetProviderToday.class : WidgetProviderTodayHorizontal.class, kind[1]);
            settle(600);
            View view = widgets.getViewFor(id);
            assertEquals(weekday, text(view, R.id.date_weekday));
            assertEquals(0xFF112233, ((TextView) view.findViewById(R.id.clock_time)).getCurrentTextColor());

            // The refresh button swaps for the progress view, and back 2 s later.
            view.findViewById(R.id.refresh_button).performClick();
            settle(700);
            view = widgets.getViewFor(id);
            assertEquals(View.VISIBLE, view.findViewById(R.id.refresh_progress).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.refresh_button).getVisibility());
            settle(3000);
            view = widgets.getViewFor(id);
            assertEquals(View.VISIBLE, view.findViewById(R.id.refresh_button).getVisibility());

            // A tap on the clock opens Splash.
            view.findViewById(R.id.clock_container).performClick();
            // getNextStartedActivity removes the intent it returns, so the row-tap check below
            // sees only the activity it starts.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Splash.class.getName(), started.getComponent().getClassName());
            assertRowTapCarriesItsExtras();
        }

        WidgetServiceToday service = Robolectric.setupService(WidgetServiceToday.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent().putExtra("appWidgetId", 1));
        // The factory is driven directly, not through a bound service, so the test calls onCreate
        // itself before getCount or getViewAt.
        factory.onCreate();
        assertEquals(2, factory.getCount());
        View event = row(factory, 0);
        View task = row(factory, 1);
        assertEquals("Dentist", text(event, R.id.tvDesc));
        assertEquals(View.GONE, event.findViewById(R.id.iv_tick).getVisibility());
        assertEquals("Buy milk", text(task, R.id.tvDesc));
        assertEquals(View.VISIBLE, task.findViewById(R.id.iv_tick).getVisibility());
        // PorterDuffColorFilter equality compares color and mode, so the tick must be tinted with
        // exactly the completed-status color.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.entry_status_bgcolor_completed), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) task.findViewById(R.id.iv_tick)).getColorFilter());
        // The AND isolates the strike-through bit from the other paint flags.
        assertTrue((((TextView) task.findViewById(R.id.tvDesc)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    /** A list row's tap goes through the list's template, which takes the row's fill-in extras. */
    private void assertRowTapCarriesItsExtras() throws PendingIntent.CanceledException {
        // FLAG_NO_CREATE returns only a PendingIntent already registered for a Splash intent with
        // request code 0; if none exists it is null and send throws.
        PendingIntent template = PendingIntent.getActivity(app, 0, new Intent(app, Splash.class),
                PendingIntent.FLAG_NO_CREATE);
        // The send merges the extras of this fill-in intent into the template's intent, as a row
        // tap would.
        template.send(app, 0, new Intent().putExtra("com.lanbenia.calendar.col.g01.EXTRA_ITEM", 1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), started.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the sent value 1.
        assertEquals(1, started.getIntExtra("com.lanbenia.calendar.col.g01.EXTRA_ITEM", -1));
    }

    @Test
    public void weeklyWidgetListsTheNextSevenDaysWithATodayRow() throws Exception {
        General.addEventRange(day(2), day(2), 0, 0, false, "icons/travel.png", "Trip", "#FF00AA00", "T", "IP", "", "");
        // Nine days out is past the seven-day window, so it adds no row.
        add(9, "Too far", "", "E", "");
        int id = widgets.createWidget(WidgetProviderWeekly.class, R.layout.widget_weekly);
        settle(600);
        assertRowTapCarriesItsExtras();
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_button).getVisibility());
        // The refresh button shows the progress view while the list reloads, and comes back 2 s later.
        widgets.getViewFor(id).findViewById(R.id.refresh_button).performClick();
        settle(700);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_progress).getVisibility());
        settle(3000);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_button).getVisibility());
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.refresh_progress).getVisibility());

        WidgetServiceWeekly service = Robolectric.setupService(WidgetServiceWeekly.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent().putExtra("appWidgetId", id));
        factory.onCreate();
        // One row for today, which has no entries, and one for the trip; day 9 gives none.
        assertEquals(2, factory.getCount());
        View today = row(factory, 0);
        View trip = row(factory, 1);
        assertEquals(General.noEventsText, text(today, R.id.tvDesc));
        // The today row's date starts with the upper-cased "today" string in General's locale and
        // a space.
        assertTrue(text(today, R.id.tvDate).startsWith(app.getString(R.string.today).toUpperCase(General.getLocale()) + " "));
        assertEquals("Trip", text(trip, R.id.tvDesc));
        assertEquals(android.support.v4.media.session.DateTextHelper.shortWeekdayDate(app, day(2), General.getLocale()), text(trip, R.id.tvDate));
        assertEquals("In progress", text(trip, R.id.tvStatus));
        assertTrue(((ImageView) trip.findViewById(R.id.ivIcon)).getDrawable() != null);
        assertEquals(0xFF00AA00, ((ColorDrawable) trip.findViewById(R.id.tvIcon).getBackground()).getColor());
    }

    @Test
    public void twoDayWidgetShowsTodayAndTheNextDayWithEntries() {
        add(0, "Standup", "", "E", "");
        add(3, "Flight", "", "E", "");
        add(3, "Hotel", "", "E", "");
        add(5, "Later", "", "E", "");
        int id = widgets.createWidget(WidgetViewWhite.class, R.layout.widget_view_white);
        settle(1000);
        View view = widgets.getViewFor(id);
        // The same helper the widget uses, so locale and time zone match its output.
        java.text.DateFormat format = android.support.v4.media.session.DateTextHelper.mediumDateFormat(app, General.getLocale());
        assertEquals(format.format(day(0)), text(view, R.id.tvTodayDate));
        assertEquals("Standup", text(view, R.id.tvTodayEvent));
        assertEquals(format.format(day(3)), text(view, R.id.tvNextDate));
        // Same-day entries are joined with a blank line, and the next day is the first later day
        // that has entries: day 3, not day 5.
        assertEquals("Flight\n\nHotel", text(view, R.id.tvNextEvent));
        view.performClick();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A change in the app refreshes the placed widgets. Android delivers the app's explicit
        // broadcast to its component alone, Robolectric to every receiver of the action: the
        // others are taken out.
        for (ShadowApplication.Wrapper receiver : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            // Loops over a copy because unregisterReceiver changes the registered list.
            if (!(receiver.broadcastReceiver instanceof WidgetViewWhite)) {
                app.unregisterReceiver(receiver.broadcastReceiver);
            }
        }
        add(0, "Lunch", "", "E", "");
        General.updateAllWidgets(app);
        settle(1000);
        // The refresh picks up the new entry, appended after Standup.
        assertEquals("Standup\n\nLunch", text(widgets.getViewFor(id), R.id.tvTodayEvent));
    }

    /** Days from today to the next month/day, 0 on the day itself. */
    private static long daysTo(int month, int dayOfMonth) {
        LocalDate today = LocalDate.now(General.timeZone.toZoneId());
        LocalDate target = LocalDate.of(today.getYear(), month, dayOfMonth);
        // A date already passed this year moves to next year: on Dec 26, Dec 25 gives 364 or 365
        // days; on Dec 31, Jan 1 gives 1; on the day itself, 0.
        return ChronoUnit.DAYS.between(today, today.isAfter(target) ? target.plusYears(1) : target);
    }

    /** A countdown to today's month and day, for the greeting branch on any day. */
    public static final class CountDownToToday extends WidgetViewCountDown {
        public CountDownToToday() {
            // Passing today's month and day keeps the count at 0 on any date, with the Christmas
            // badge layout and drawables.
            super(R.layout.widget_view_christmas_badge, R.drawable.christmas_badge, R.drawable.merry_christmas,
                    LocalDate.now(General.timeZone.toZoneId()).getMonthValue(),
                    LocalDate.now(General.timeZone.toZoneId()).getDayOfMonth());
        }
    }

    private void assertCount(int id, long days, int background) {
        View view = widgets.getViewFor(id);
        TextView count = view.findViewById(R.id.tvDay);
        // A zero count shows no number and hides the view, leaving room for the greeting
        // background.
        assertEquals(days == 0 ? "" : String.valueOf(days), count.getText().toString());
        assertEquals(days == 0 ? View.INVISIBLE : View.VISIBLE, count.getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.ivBackground)).getDrawable()).getBitmap();
        // Compares pixels with sameAs, since the drawable in the view is not the decoded resource
        // object.
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(app.getResources(), background)));
    }

    private float sp(float size) {
        // Converts sp to pixels with the display metrics, the unit getTextSize returns.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }

    @Test
    public void countdownWidgetsShowDaysLeftSizedByCellsAndTheGreetingOnTheDay() {
        long toChristmas = daysTo(12, 25);
        long toNewYear = daysTo(1, 1);
        int badge = widgets.createWidget(WidgetViewCDChristmasBadge.class, R.layout.widget_view_christmas_badge);
        int scroll = widgets.createWidget(WidgetViewCDChristmasScroll.class, R.layout.widget_view_christmas_scroll);
        int newYear = widgets.createWidget(WidgetViewCDNewYear.class, R.layout.widget_view_new_year);
        int round = widgets.createWidget(WidgetViewCDNewYearRound.class, R.layout.widget_view_new_year_round);
        // The greeting image replaces the countdown background only when the day is today.
        assertCount(badge, toChristmas, toChristmas == 0 ? R.drawable.merry_christmas : R.drawable.christmas_badge);
        assertCount(scroll, toChristmas, toChristmas == 0 ? R.drawable.merry_christmas : R.drawable.christmas_scroll);
        assertCount(newYear, toNewYear, toNewYear == 0 ? R.drawable.new_year : R.drawable.new_year_countdown);
        assertCount(round, toNewYear, toNewYear == 0 ? R.drawable.new_year : R.drawable.new_year_countdown_round);

        // The text size follows the cells of the widget's options: 2x1 cells, then 1x2, then 2x2.
        int[][] sizes = {{110, 40, 18}, {40, 110, 12}, {110, 110, 24}};
        // Each triple is min width and min height in dp, then the expected text size in sp.
        for (int[] size : sizes) {
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, size[0]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, size[1]);
            // Changing the options makes the provider rebuild, so the view read next shows the
            // size for these cells.
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(newYear, options);
            // Floating-point sizes are compared within 0.01 pixels.
            assertEquals(sp(size[2]), ((TextView) widgets.getViewFor(newYear).findViewById(R.id.tvDay)).getTextSize(), 0.01f);
        }

        // On the day itself the greeting shows instead of the count; a date broadcast rebuilds it.
        int onTheDay = widgets.createWidget(CountDownToToday.class, R.layout.widget_view_christmas_badge);
        // The date broadcast goes straight to this provider, so no other receiver is involved.
        widgets.getAppWidgetProviderFor(onTheDay).onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertCount(onTheDay, 0, R.drawable.merry_christmas);

        // A tap opens Splash.
        widgets.getViewFor(badge).findViewById(R.id.layoutWidget).performClick();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
