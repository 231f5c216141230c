/*
 * Drives CalendarActivity under Robolectric through real clicks, popup menus and synthesized touch
 * gestures, then checks the stored preference records, adapter item counts, the clipboard, toasts,
 * notifications and started share intents. Entries are written straight into General.prefs by
 * store under yyyyMMdd_n keys, or MMdd for yearly ones, and read back field by field with field.
 * The helpers row, menu, pick, findCell and texts reach into the rendered lists and popups. touch
 * paces every event against the static downTime, so each gesture must start with a down before its
 * moves and up.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.EventFields;
import app.calendar.ui.MonthCellDescriptor;
import app.calendar.ui.SearchEventAdapter;
import app.calendar.ui.YearMonthPickerListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The entry actions of CalendarActivity's lists (day dialog, drawer month list, search results):
 * delete, move, share, favourite, copy, search and the month share, driven through the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryListTest {
    Context ctx;
    String today;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        // Clearing the "Splash" preferences gives each test an empty starting store, and today
        // holds the current day's key for building entry keys.
        ctx.getSharedPreferences("Splash", 0).edit().clear().commit();
        today = key(new Date());
    }

    /**
     * Formats in General.timeZone with Locale.US, so keys use ASCII digits and fall on the same
     * day the app computes in that zone; noon of 5 March 2025 gives 20250305.
     */
    static String key(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setTimeZone(General.timeZone);
        return f.format(date);
    }

    /**
     * Builds the record with General.buildRecordString, leaving its sixth and last arguments
     * empty, and uses commit() so the write is done before any activity is built; the assertions
     * read text back at index 1 and flags at index 6.
     */
    static void store(String key, String icon, String text, String color, String label, String type, String flags) {
        General.prefs.edit().putString(key, General.buildRecordString(icon, text, color, label, type, "", flags, "")).commit();
    }

    /** The calendar with the day dialog of today open. */
    CalendarActivity dayDialog() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the dialog's posted work so its rows exist before a test touches them.
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        a.showEventListDialog(new Date(), false);
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Rows are reached as children of the list's first child, not of the RecyclerView itself; i
     * counts laid-out rows from the top.
     */
    static View row(RecyclerView list, int i) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(i);
    }

    /**
     * Appending "|x" keeps trailing empty fields that String.split would otherwise drop, so a
     * record ending in an empty flags field gives "" at that index instead of throwing; a missing
     * key reads as "" and yields "" at index 0.
     */
    static String field(String key, int i) {
        return (General.prefs.getString(key, "") + "|x").split("\\|")[i];
    }

    @Test
    public void j34_favouriteToggleWritesFlagIntoStoredRecord() {
        store(today + "_1", "", "Dentist", "", "", "E", "");
        CalendarActivity a = dayDialog();
        // The first click writes the favourite flag "F" into field 6 and leaves the text alone;
        // the second click empties it again, so the button toggles.
        row(a.eventDialogList, 0).findViewById(R.id.tgbFavorite).performClick();
        assertEquals("F", field(today + "_1", 6));
        assertEquals("Dentist", field(today + "_1", 1));
        row(a.eventDialogList, 0).findViewById(R.id.tgbFavorite).performClick();
        assertEquals("", field(today + "_1", 6));
    }

    @Test
    public void j35_copyIconPutsEntryFieldsOnClipboard() {
        store(today + "_1", "icons/a.png", "Dentist", "#FF0000", "", "T", "");
        CalendarActivity a = dayDialog();
        // The expected clip joins the stored icon, text, colour and type with þ and ends with a
        // trailing separator; its label is the package name, and a toast confirms the copy.
        row(a.eventDialogList, 0).findViewById(R.id.ivCopy).performClick();
        ClipData clip = ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals(ctx.getPackageName(), clip.getDescription().getLabel());
        assertEquals("icons/a.pngþDentistþ#FF0000þTþ", clip.getItemAt(0).getText().toString());
        assertEquals(ctx.getString(R.string.item_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j33_optionPopupMovesEntryToPickedDayAndSharesIt() throws Exception {
        store(today + "_1", "", "Dentist", "", "", "E", "");
        store(today + "_2", "", "Holiday", "", "", "S", "");
        CalendarActivity a = dayDialog();
        Calendar target = Calendar.getInstance(General.timeZone);
        // The target is the 1st of the current month, or the 2nd when today is the 1st, so the
        // move always leaves today; the Calendar uses General.timeZone so key() gives the same
        // day.
        target.set(Calendar.DATE, target.get(Calendar.DATE) == 1 ? 2 : 1);
        // A move whose write fails keeps the row: a file stands where the preferences' folder was.
        File prefsDir = new File(ctx.getDataDir(), "shared_prefs");
        File aside = new File(ctx.getDataDir(), "shared_prefs_aside");
        // renameTo moves the real folder aside and createNewFile puts a plain file at its path, so
        // the move's write cannot succeed; both steps must work or the test stops here.
        assertTrue(prefsDir.renameTo(aside) && prefsDir.createNewFile());
        moveFirstRow(a, target);
        // Both rows are still listed because the failed write must not drop the entry.
        assertEquals(2, a.eventAdapter.getItemCount());
        // The folder goes back before the second move so that write succeeds.
        assertTrue(prefsDir.delete() && aside.renameTo(prefsDir));

        Dialog picker = moveFirstRow(a, target);
        // After the successful move today's _1 key is empty, the target day holds Dentist under
        // _1, the picker has closed and only Holiday (type S) is left.
        assertEquals("", General.prefs.getString(today + "_1", ""));
        assertEquals("Dentist", field(key(target.getTime()) + "_1", 1));
        assertFalse(picker.isShowing());
        assertEquals(1, a.eventAdapter.getItemCount());

        row(a.eventDialogList, 0).findViewById(R.id.ivOption).performClick();
        // For the remaining S entry the first popup item is disabled; item 2 shares it through a
        // chooser whose wrapped send intent carries the full date in General's locale and zone, a
        // newline, then the text.
        assertFalse(((MenuItem) menu().getAdapter().getItem(0)).isEnabled());
        pick(2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        DateFormat full = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale());
        full.setTimeZone(General.timeZone);
        assertEquals(full.format(new Date()) + "\nHoliday", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Moves the first row of the day dialog to target through its option popup; returns the picker. */
    static Dialog moveFirstRow(CalendarActivity a, Calendar target) {
        // Item 1 of the option popup opens the date picker dialog; the target cell is found by its
        // key and tapped, then OK confirms. The dialog is returned so callers can check whether it
        // closed.
        row(a.eventDialogList, 0).findViewById(R.id.ivOption).performClick();
        pick(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        findCell(picker.findViewById(R.id.datepickerView), key(target.getTime())).performClick();
        picker.findViewById(R.id.btnOKDatePicker).performClick();
        return picker;
    }

    static ListView menu() {
        // The popup menu is shown as the application's latest popup window, and its content view
        // is the ListView holding the menu rows.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps item n (1-based) of the shown popup menu. */
    static void pick(int n) {
        ListView list = menu();
        // performItemClick takes the row's view, position and id; idling afterwards runs whatever
        // the click posted, such as the next dialog.
        list.performItemClick(list.getChildAt(n - 1), n - 1, list.getItemIdAtPosition(n - 1));
        ShadowLooper.idleMainLooper();
    }

    static View findCell(View v, String day) {
        // Depth-first search: a view matches when its tag is a MonthCellDescriptor marked
        // currentMonth whose date formats to the given key. Otherwise each child is searched in
        // order and the first match wins, and null comes back when nothing matches.
        if (v.getTag() instanceof MonthCellDescriptor && ((MonthCellDescriptor) v.getTag()).currentMonth
                && key(((MonthCellDescriptor) v.getTag()).date).equals(day)) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findCell(((ViewGroup) v).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void j32_swipeDeletesSeriesAndRowMenuDeletesOneEntry() {
        String month = today.substring(0, 6);
        // Both Gym entries share the label G1, which the swipe treats as one series; with Dentist
        // and Lunch today the month holds four entries.
        store(month + "01_1", "", "Gym", "", "G1", "E", "");
        store(month + "02_1", "", "Gym", "", "G1", "E", "");
        store(today + "_2", "", "Dentist", "", "", "E", "");
        store(today + "_3", "", "Lunch", "", "", "E", "");
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View handle = a.findViewById(R.id.imageVewHandle);
        // A down and an up 20 ms apart, at the handle's centre 5 px below its top, tap the drawer
        // open; the two-second idle gives it time to open and lay out the month list.
        touch(a.drawer, MotionEvent.ACTION_DOWN, handle.getLeft() + handle.getWidth() / 2f, handle.getTop() + 5, 0);
        touch(a.drawer, MotionEvent.ACTION_UP, handle.getLeft() + handle.getWidth() / 2f, handle.getTop() + 5, 20);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView list = a.m_result_rec_view;
        // The drawer list shows all four entries of the month, and row 0 is the Gym entry of the
        // 1st.
        assertEquals(4, a.eventAdapter.getItemCount());
        View gym = row(list, 0);
        float y = gym.getTop() + gym.getHeight() / 2f;
        // A left swipe from x 300 to 40 over 400 ms, released at 450 ms, is followed after a
        // second of idle by a tap near the left edge at the row's height; together they delete the
        // whole series, emptying both Gym keys and leaving two rows.
        touch(list, MotionEvent.ACTION_DOWN, 300, y, 0);
        touch(list, MotionEvent.ACTION_MOVE, 250, y, 50);
        touch(list, MotionEvent.ACTION_MOVE, 40, y, 400);
        touch(list, MotionEvent.ACTION_UP, 40, y, 450);
        touch(list, MotionEvent.ACTION_DOWN, 30, y, 1000);
        touch(list, MotionEvent.ACTION_UP, 30, y, 50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", General.prefs.getString(month + "01_1", ""));
        assertEquals("", General.prefs.getString(month + "02_1", ""));
        assertEquals(2, a.eventAdapter.getItemCount());

        a.showEventListDialog(new Date(), false);
        ShadowLooper.idleMainLooper();
        // The day dialog's delete icon opens a popup menu, and its delete item is fired through
        // the shadow's listener.
        row(a.eventDialogList, 0).findViewById(R.id.ivDelete).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        assertEquals("", General.prefs.getString(today + "_2", ""));
        assertEquals("Lunch", field(today + "_3", 1));
        assertEquals(1, a.eventAdapter.getItemCount());
        // After the deletion, notification 1 reports number 1, matching Lunch as the only entry
        // left for today.
        Notification badge = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(1, badge.number);
    }

    @Test
    public void j36_searchFiltersByTextTypeYearAndFavouriteAndOpensResult() {
        // year is the current year; Old dentist lies two years back, on 15 January.
        int year = Integer.parseInt(today.substring(0, 4));
        store(today + "_1", "", "Dentist", "", "", "E", "");
        store(today + "_2", "", "Dentist bill", "", "", "T", "");
        store(today + "_3", "", "Anna", "", "", "B", "F");
        store((year - 2) + "0115_1", "", "Old dentist", "", "", "E", "");
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        a.calendarFragment.searchIcon.performClick();
        Dialog search = a.eventDialog;
        RecyclerView results = search.findViewById(R.id.lvResult);
        // Opening search lists this year's three entries in stored order, and the two-year-old
        // entry falls outside the starting year range.
        assertEquals("[Dentist, Dentist bill, Anna]", texts(results));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("dent", false);
        // "dent" matches Dentist, so the match ignores case; Dentist and Dentist bill stay and
        // Anna drops out.
        assertEquals("[Dentist, Dentist bill]", texts(results));
        search.findViewById(R.id.tgbTask).performClick();
        // Clicking the task toggle removes type T, leaving Dentist (type E).
        assertEquals("[Dentist]", texts(results));
        View range = search.findViewById(R.id.rvYearRange);
        // A tap at x 1, the year range's left edge, widens it to include the older entry, which is
        // listed first.
        touch(range, MotionEvent.ACTION_DOWN, 1, range.getHeight() / 2f, 0);
        touch(range, MotionEvent.ACTION_UP, 1, range.getHeight() / 2f, 50);
        assertEquals("[Old dentist, Dentist]", texts(results));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("", false);
        // With the query cleared, the favourite toggle leaves only Anna, the one entry stored with
        // flag F, even though the task toggle is still switched.
        search.findViewById(R.id.tgbFavorite).performClick();
        assertEquals("[Anna]", texts(results));
        // Tapping the result opens the edit dialog filled with that entry's text.
        row(results, 0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        assertEquals("Anna", ((TextView) edit.findViewById(R.id.etEvent)).getText().toString());
    }

    /**
     * Result rows show a date header only on a day's first row: also for a yearly entry (MMdd) after
     * a dated one, and on a row made again for the first position.
     */
    @Test
    public void resultRowsShowEachDayOnce() {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ArrayList<EventFields> items = new ArrayList<>();
        // split drops trailing empty strings, so parseEvent gets five fields: empty icon, the
        // text, two empties and the type. The second item is keyed by MMdd alone, a yearly entry
        // on today's month and day.
        items.add(General.parseEvent(today + "_1", "|Dentist|||E|||".split("\\|")));
        items.add(General.parseEvent(today.substring(4), "|Anna|||B|||".split("\\|")));
        SearchEventAdapter adapter = new SearchEventAdapter(a, items, true, new YearMonthPickerListener(a, 0));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(a.m_result_rec_view, 0);
        // Position 1 is bound first: the yearly entry follows a dated entry of the same day, so
        // its date header is hidden. Rebinding the same holder to position 0 must show the header
        // again rather than keep the earlier GONE.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
    }

    static String texts(RecyclerView list) {
        ArrayList<String> texts = new ArrayList<>();
        // Reads tvDesc of each laid-out row from the top, so only rows the list has rendered
        // count; ArrayList.toString prints them as [a, b].
        for (int i = 0; i < ((ViewGroup) list.getChildAt(0)).getChildCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.tvDesc)).getText().toString());
        }
        return texts.toString();
    }

    @Test
    public void j37_shareIconSendsShownMonthsEntries() throws Exception {
        String month = today.substring(0, 6);
        store(month + "20_1", "", "Gym", "", "", "E", "");
        store(month + "05_1", "", "Dentist", "", "", "T", "");
        // An MMdd key: a yearly entry on the 10th of this month.
        store(month.substring(4) + "10", "", "Anna", "", "", "B", "");
        store(month + "10_1", "", "Private", "", "", "S", "");
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The share icon starts a chooser, and the wrapped send intent is text/plain.
        a.calendarFragment.shareIcon.performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        SimpleDateFormat parse = new SimpleDateFormat("yyyyMMdd", Locale.US);
        parse.setTimeZone(General.timeZone);
        SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", General.getLocale());
        SimpleDateFormat day = new SimpleDateFormat("dd EEEE", General.getLocale());
        title.setTimeZone(General.timeZone);
        day.setTimeZone(General.timeZone);
        // The text is the month title, then for each entry a blank line, the day as "dd EEEE", a
        // newline and the text; entries go by day (05, 10, 10, 20), and on the 10th the yearly
        // Anna precedes the dated Private.
        assertEquals(title.format(parse.parse(month + "01")) + "\n\n" + day.format(parse.parse(month + "05")) + "\nDentist\n\n"
                + day.format(parse.parse(month + "10")) + "\nAnna\n\n" + day.format(parse.parse(month + "10")) + "\nPrivate\n\n"
                + day.format(parse.parse(month + "20")) + "\nGym", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Uptime of the current gesture's down; every later event is timed against it and stamped with
     * it as its down time. All touch calls share it, so gestures cannot interleave.
     */
    static long downTime;

    /** Sends one touch event to v, after ms since the gesture's down (a down: after ms of idle). */
    static void touch(View v, int action, float x, float y, long after) {
        // A down first idles for after ms; any other event idles only what remains of after since
        // the down, so a move with after 50 sent 10 ms past the down idles 40 ms.
        ShadowLooper.idleMainLooper(action == MotionEvent.ACTION_DOWN ? after : after - (SystemClock.uptimeMillis() - downTime),
                TimeUnit.MILLISECONDS);
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // The event is built from downTime and the current uptime at x,y with no meta state,
        // dispatched to v, then recycled because obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        // a frame is drawn after each move, as the screen would
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
