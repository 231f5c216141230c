/*
 * Drives the month calendar through a real CalendarActivity. Entries are written into
 * General.prefs as records under yyyyMMdd_n keys, the activity is built and idled, and each check
 * finds a day's cell from the date's index in the fragment's firstPageDays. Navigation is
 * exercised with touch events, arrow and title clicks and number-picker changes, and the main
 * looper is idled after each so paging and animations settle. Later tests reuse storeThree, rows
 * and finger to open the month drawer and the day dialog, and the last test checks
 * BitmapGridUtils.combine2x2 on its own.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.ui.BitmapGridUtils;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.CalendarGridFragment;
import datetime.CalendarDate;
import util.CalendarUtils;

/** The month calendar through CalendarActivity and its CalendarFragment. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthTest {

    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        // Clears the "Splash" preferences so that each test starts with no stored entries or
        // settings.
        ctx.getSharedPreferences("Splash", 0).edit().clear().commit();
    }

    /** Today in General.timeZone moved by the given days, at 00:00. */
    static Calendar day(int plusDays) {
        // Clearing the time fields before adding keeps the result at midnight. Calendar.add counts
        // in calendar days, so the month and year roll over when needed.
        Calendar c = Calendar.getInstance(General.timeZone);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c;
    }

    static String key(Calendar c) {
        // Formatting in General.timeZone keeps a day near midnight under the same yyyyMMdd key
        // that the app reads.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setTimeZone(General.timeZone);
        return f.format(c.getTime());
    }

    /** Stores one entry: icon|text|colour|series|type|status|flags|reminder under day_n. */
    static void store(Calendar c, int n, String record) {
        // commit writes synchronously, so an activity built afterwards sees the record.
        General.prefs.edit().putString(key(c) + "_" + n, record).commit();
    }

    static CalendarActivity start(Bundle state) {
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class));
        // With a Bundle, setup(state) passes the saved state into the activity's creation.
        if (state == null) {
            controller.setup();
        } else {
            controller.setup(state);
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The cell of date on the shown month page. */
    static View cell(CalendarFragment f, Calendar date) {
        // The grid comes from monthViews at index A % 4, out of four pages. The child index is the
        // date's position on the page minus the grid's first visible position; a date not on the
        // page gives indexOf -1, so no usable cell is found.
        GridView grid = ((CalendarGridFragment) f.monthViews.get(f.monthPager.A % 4)).gridView;
        int position = f.firstPageDays.indexOf(CalendarUtils.fromDate(date.getTime()));
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, a move to the halfway point and an up over 20 ms, all at mid-height; a
     * negative dx drags to the left.
     */
    static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void j23MonthGridShowsDaysEntriesAndMoreAndBrowses() {
        // A start-of-week value of "2" is Monday (Calendar.MONDAY is 2), as the first-cell check
        // below confirms. The week number, the zodiac sign and the lunisolar date all share the
        // cell's tvShowMore field.
        General.prefs.edit().putString("SETTINGS_START_DOW", "2").putBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", true)
                .putBoolean("SETTINGS_SHOW_ZODIAC", true)
                .putString("SETTINGS_SHOW_MORE_ON_CALENDAR", "CHINESE_LUNISOLAR_CALENDAR").commit();
        Calendar today = day(0);
        int month = today.get(Calendar.MONTH);
        // Two entries on the 10th (two lines), one with an icon on the 11th.
        Calendar tenth = (Calendar) today.clone();
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        Calendar eleventh = (Calendar) today.clone();
        eleventh.set(Calendar.DAY_OF_MONTH, 11);
        store(tenth, 1, "|Dentist|#FF2196F3||E|||");
        store(tenth, 2, "|Gym|||E|||");
        store(eleventh, 1, "icons/doctor.png|Checkup|||E|||");

        CalendarActivity activity = start(null);
        CalendarFragment f = activity.calendarFragment;
        assertEquals(month + 1, f.month);
        // Six weeks from Monday; the first weekday label and first cell are Mondays.
        assertEquals(42, f.firstPageDays.size());
        assertEquals(Calendar.MONDAY, dow(f.firstPageDays.get(0)));
        View todayCell = cell(f, today);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(todayCell, R.id.tvDay));
        assertNotNull(todayCell.findViewById(R.id.tvDay).getBackground());
        // The last cell always belongs to the next month: grey day number.
        View last = ((GridView) todayCell.getParent()).getChildAt(41);
        assertEquals(ctx.getColor(R.color.cal_other_month_textcolor), ((TextView) last.findViewById(R.id.tvDay)).getCurrentTextColor());
        LinearLayout lines = cell(f, tenth).findViewById(R.id.llEvent);
        assertEquals(2, lines.getChildCount());
        assertEquals("Dentist", ((TextView) lines.getChildAt(0)).getText().toString());
        // A record whose first field is an icon path shows that icon as a SimpleDraweeView ahead
        // of the text.
        assertTrue(((LinearLayout) cell(f, eleventh).findViewById(R.id.llEvent)).getChildAt(0) instanceof SimpleDraweeView);
        MoonDayView moon = cell(f, tenth).findViewById(R.id.moonDayView);
        assertEquals(View.VISIBLE, moon.getVisibility());
        MoonPhaseCalculator calculator = new MoonPhaseCalculator();
        calculator.calculate(today.get(Calendar.YEAR), month + 1);
        // phaseValues is indexed by day minus one, so index 9 is the 10th.
        assertEquals(calculator.phaseValues[9], moon.phase, 0.0);
        // Days 2..18 never start a zodiac sign: a week's first day shows the week number, the others
        // the Chinese date; the day a sign starts shows the sign.
        int firstDow = Calendar.getInstance(General.getLocale()).getFirstDayOfWeek();
        // For each day, a day on the locale's first weekday expects the week number. Any other day
        // expects the Chinese month name if it is Chinese day 1, and otherwise the Chinese day
        // name at index day minus 1.
        for (int d = 2; d <= 18; d++) {
            Calendar c = (Calendar) today.clone();
            c.set(Calendar.DAY_OF_MONTH, d);
            ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone(General.timeZone.getID()));
            chinese.setTime(c.getTime());
            int cd = chinese.get(Calendar.DAY_OF_MONTH);
            String expected = c.get(Calendar.DAY_OF_WEEK) == firstDow ? String.valueOf(week(c))
                    : cd == 1 ? General.chineseMonthNames[chinese.get(Calendar.MONTH)] : General.chineseDayNames[cd - 1];
            assertEquals("day " + d, expected, text(cell(f, c), R.id.tvShowMore));
        }
        // zodiacByDay keys are month*100+day, so floorKey(month*100+31) is the latest sign start
        // in or before this month, and % 100 gives its day of month; that day's cell must show the
        // sign's name.
        int signDay = General.zodiacByDay.floorKey((month + 1) * 100 + 31) % 100;
        Calendar sign = (Calendar) today.clone();
        sign.set(Calendar.DAY_OF_MONTH, signDay);
        assertEquals(General.zodiacByDay.floorEntry((month + 1) * 100 + 31).getValue(), text(cell(f, sign), R.id.tvShowMore));

        // Swipe left: next month; right arrow: the month after; left arrow back.
        String title = f.monthYearText.getText().toString();
        // Dragging 200 px to the left pages to the next month. Calendar.MONTH counts from 0 while
        // f.month counts from 1, so (month+1)%12+1 is the next month; for December (11) it gives
        // 1.
        swipe(f.monthPager, -200);
        assertEquals((month + 1) % 12 + 1, f.month);
        f.rightArrow.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals((month + 2) % 12 + 1, f.month);
        f.leftArrow.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals((month + 1) % 12 + 1, f.month);
        // Index 20 always lies in the shown month: with at most 6 leading days, it is a day from
        // the 15th to the 21st.
        assertEquals(f.month, f.firstPageDays.get(20).month);
        // A cell view the grid hands back for another position shows that position's day.
        GridView grid = ((CalendarGridFragment) f.monthViews.get(f.monthPager.A % 4)).gridView;
        // Passing child 0 as the recycled view for position 1 checks that getView rebinds the view
        // to the new day instead of keeping the old one.
        View reused = f.monthAdapters.get(f.monthPager.A % 4).getView(1, grid.getChildAt(0), grid);
        assertEquals(String.valueOf(f.firstPageDays.get(1).day), text(reused, R.id.tvDay));

        // The title opens the year/month picker (1970-2100); OK jumps to the picked month.
        f.monthYearText.performClick();
        // The title click opens a dialog with a year picker and a month picker.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker years = picker.findViewById(R.id.year_picker);
        NumberPicker months = picker.findViewById(R.id.month_picker);
        assertEquals(1970, years.getMinValue());
        assertEquals(2100, years.getMaxValue());
        int year = today.get(Calendar.YEAR) + 3;
        pick(years, year);
        // Month value 5 is June, as the later check for month 6 shows, so June 30 of the picked
        // year must be on the page.
        pick(months, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, f.month);
        assertEquals(year, f.year);
        assertTrue(f.monthYearText.getText().toString().contains(String.valueOf(year)));
        assertTrue(f.firstPageDays.contains(new CalendarDate(year, 6, 30, 0, 0, 0, 0)));
        // The today button returns from there.
        f.todayContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(month + 1, f.month);
        // The title is the same as the one read before paging, so the today button restores both
        // the starting month and year.
        assertEquals(title, f.monthYearText.getText().toString());
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "", text(cell(f, today), R.id.tvDay));
    }

    /** Turns a number picker as the user does: the value, then its change listener. */
    static void pick(NumberPicker picker, int value) {
        // setValue does not call the change listener, so the listener is called by hand with the
        // old and new values.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void j23RestoredStateReopensTheSameMonth() {
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(ctx, CalendarActivity.class)).setup();
        CalendarFragment f = controller.get().calendarFragment;
        // A view made again for the same fragment keeps one adapter per page.
        f.onCreateView(controller.get().getLayoutInflater(), (ViewGroup) f.mView.getParent(), null);
        assertEquals(4, f.monthAdapters.size());
        // Two arrow clicks move two months ahead so that the restored month differs from the start
        // month; day 15 is on the page of any month.
        f.rightArrow.performClick();
        f.rightArrow.performClick();
        ShadowLooper.idleMainLooper();
        int month = f.month;
        int year = f.year;
        Bundle state = new Bundle();
        // saveInstanceState fills the bundle that start then passes into a new activity's setup.
        controller.saveInstanceState(state);
        CalendarFragment restored = start(state).calendarFragment;
        assertEquals(month, restored.month);
        assertEquals(year, restored.year);
        assertTrue(restored.firstPageDays.contains(new CalendarDate(year, month, 15, 0, 0, 0, 0)));
    }

    static int dow(CalendarDate d) {
        Calendar c = Calendar.getInstance(General.timeZone);
        // Goes through CalendarUtils.toDate, so the weekday is taken at the start of the day in
        // General.timeZone.
        c.setTime(CalendarUtils.toDate(d));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    static int week(Calendar c) {
        // The "w" pattern gives the week of the year under the locale's rules, which is the number
        // a week's first cell should show.
        SimpleDateFormat f = new SimpleDateFormat("w", General.getLocale());
        f.setTimeZone(General.timeZone);
        return Integer.parseInt(f.format(c.getTime()));
    }

    /** An event on the 5th, a task on the 6th, a favourite birthday on the 7th of this month. */
    static Calendar storeThree() {
        // The three records differ in type (E; T with status IP; B with flag F) so the drawer
        // toggles can be told apart. The returned Calendar is left on the 7th.
        Calendar c = day(0);
        c.set(Calendar.DAY_OF_MONTH, 5);
        store(c, 1, "|Meeting|||E|||");
        c.set(Calendar.DAY_OF_MONTH, 6);
        store(c, 1, "|Report|||T|IP||");
        c.set(Calendar.DAY_OF_MONTH, 7);
        store(c, 1, "|Ann|||B||F|");
        return c;
    }

    static String fullDate(Calendar c) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale());
        format.setTimeZone(General.timeZone);
        return format.format(c.getTime());
    }

    /** The texts of a list's rows. */
    static String rows(View list) {
        // The list's first child is the LinearLayout that holds the rows; the rows' tvDesc texts
        // are joined with commas, giving "" for an empty list.
        LinearLayout rows = (LinearLayout) ((ViewGroup) list).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append(out.length() > 0 ? "," : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.tvDesc)).getText());
        }
        return out.toString();
    }

    /** Taps the drawer's handle and lets the slide run. */
    static void tapHandle(CalendarActivity activity) {
        finger(activity, activity.findViewById(R.id.imageVewHandle));
    }

    /** A finger tap through the window at the middle of view, then 3 s for animations. */
    static void finger(Activity activity, View view) {
        // The coordinates are in window space and the events go through the decor view, so
        // whichever view lies on top at that point takes the tap, as it would for a real finger.
        // The 3 s idle lets slide animations finish.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void j25DrawerOpensOnTheMonthsEntries() {
        storeThree();
        CalendarActivity activity = start(null);
        // The month list stays GONE until the drawer is opened.
        assertEquals(View.GONE, activity.m_result_rec_view.getVisibility());
        tapHandle(activity);
        assertTrue(activity.drawer.finishedOpen);
        assertEquals(View.VISIBLE, activity.m_result_rec_view.getVisibility());
        // The rows follow the entries' days: the 5th, the 6th, then the 7th.
        assertEquals("Meeting,Report,Ann", rows(activity.m_result_rec_view));
        assertEquals(View.VISIBLE, activity.calendarFragment.taskToggle.getVisibility());
        assertEquals(View.INVISIBLE, activity.calendarFragment.searchIcon.getVisibility());
        tapHandle(activity);
        assertTrue(!activity.drawer.finishedOpen);
        assertEquals(View.VISIBLE, activity.calendarFragment.searchIcon.getVisibility());
    }

    @Test
    public void j24TypeTogglesFilterTheMonthList() {
        storeThree();
        // The home's calendar button sizes the grid, and so the open drawer, before the month opens.
        General.computeCellHeight(ctx);
        CalendarActivity activity = start(null);
        tapHandle(activity);
        CalendarFragment f = activity.calendarFragment;
        // The open drawer leaves the toolbar's toggles to the finger.
        finger(activity, f.taskToggle);
        assertTrue(activity.drawer.finishedOpen);
        // Tapping the task toggle drops the task, and then the calendar toggle drops the event.
        // Turning both back on and tapping favourite leaves only the F-flagged birthday.
        assertEquals("Meeting,Ann", rows(activity.m_result_rec_view));
        finger(activity, f.calendarToggle);
        assertEquals("Ann", rows(activity.m_result_rec_view));
        finger(activity, f.taskToggle);
        finger(activity, f.calendarToggle);
        finger(activity, f.favoriteToggle);
        assertEquals("Ann", rows(activity.m_result_rec_view));
        // Each refill moves the one swipe helper; none is left behind on the list.
        assertEquals(1, activity.m_result_rec_view.W.size());
    }

    @Test
    public void j26TappingADayOpensItsDialog() {
        // Turns moon phases on for the dialog; the clipboard is then cleared so that paste starts
        // out disabled.
        General.prefs.edit().putBoolean("SETTINGS_SHOW_MOON_PHASE", true).commit();
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        Calendar seventh = storeThree();
        // A second entry on the 7th makes the dialog list two rows.
        store(seventh, 2, "|Party|||E|||");
        CalendarActivity activity = start(null);
        CalendarFragment f = activity.calendarFragment;
        View cell = cell(f, seventh);
        GridView grid = (GridView) cell.getParent();
        // The click position is the adapter position: the child index plus the first visible
        // position.
        grid.performItemClick(cell, grid.indexOfChild(cell) + grid.getFirstVisiblePosition(), 0);
        ShadowLooper.idleMainLooper();
        Dialog dialog = activity.eventDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Ann,Party", rows(dialog.findViewById(R.id.list)));
        assertEquals(fullDate(seventh), ((TextView) dialog.findViewById(R.id.tvDate)).getText().toString());
        MoonDayView moon = dialog.findViewById(R.id.moonDayView);
        assertEquals(View.VISIBLE, moon.getVisibility());
        MoonPhaseCalculator calculator = new MoonPhaseCalculator();
        calculator.calculate(seventh.get(Calendar.YEAR), seventh.get(Calendar.MONTH) + 1);
        // Index 6 of the phase arrays is the 7th.
        assertEquals(calculator.phaseTypes[6], moon.phaseType);
        assertEquals(calculator.phaseValues[6], moon.phase, 0.0);
        assertTrue(dialog.findViewById(R.id.btnCopy).isEnabled());
        assertTrue(dialog.findViewById(R.id.btnShare).isEnabled());
        assertTrue(!dialog.findViewById(R.id.btnPaste).isEnabled());
    }

    /** The year picture joins its four digit tiles: both bottom tiles start below the top-left one. */
    @Test
    public void yearTilesShareTheirRow() {
        // Each tile is a single colour; tile 2 is 3 pixels high and the others are 2×2.
        Bitmap[] tiles = new Bitmap[4];
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            tiles[i] = Bitmap.createBitmap(2, i == 2 ? 3 : 2, Bitmap.Config.ARGB_8888);
            tiles[i].eraseColor(colors[i]);
        }
        Bitmap year = BitmapGridUtils.combine2x2(tiles[0], tiles[1], tiles[2], tiles[3]);
        // Both bottom tiles begin at y = 2, the height of the top-left tile. Pixel (0,2) is in the
        // bottom-left tile and (2,2) in the bottom-right tile, whose x starts at the top-left
        // tile's width.
        assertEquals(Color.BLUE, year.getPixel(0, 2));
        assertEquals(Color.YELLOW, year.getPixel(2, 2));
    }
}
