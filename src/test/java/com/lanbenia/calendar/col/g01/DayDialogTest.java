/*
 * Robolectric tests that drive CalendarActivity's day dialog, add dialog, month list and
 * long-press popup menu, then check what reaches General.prefs, the clipboard, share intents, the
 * notification badge and widget broadcasts. Shared helpers from CalendarMonthTest start the
 * activity, store records and locate cells; the helpers here tap cells and list rows, pick spinner
 * items and dates, and wait for the save thread. Stored entries have keys of eight digits, an
 * underscore and a slot number, and each value is a record whose fields are separated by "|".
 * setUp clears the clipboard, so copy and paste state does not carry over from an earlier test.
 */
package com.lanbenia.calendar.col.g01;

import static com.lanbenia.calendar.col.g01.CalendarMonthTest.cell;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.day;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.fullDate;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.key;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.rows;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.start;
import static com.lanbenia.calendar.col.g01.CalendarMonthTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import app.calendar.ui.MonthCellDescriptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Adding, copying, pasting, sharing, moving and deleting through the day dialog. */
@RunWith(RobolectricTestRunner.class)
public class DayDialogTest {

    Context ctx;

    @Before
    public void setUp() {
        // Binds General before any helper or activity reads General.prefs.
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        ctx.getSharedPreferences("Splash", 0).edit().clear().commit();
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
    }

    /** Taps the day's cell on the shown month; returns the day dialog. */
    static Dialog openDay(CalendarActivity activity, Calendar date) {
        View cell = cell(activity.calendarFragment, date);
        GridView grid = (GridView) cell.getParent();
        // GridView children are only the visible cells, while the click position is an adapter
        // position, so the child index is shifted by the first visible position: for example,
        // child 3 with first visible 7 gives position 10.
        grid.performItemClick(cell, grid.indexOfChild(cell) + grid.getFirstVisiblePosition(), 0);
        // The dialog is shown by work the click posts, so the looper must run before
        // activity.eventDialog is read.
        ShadowLooper.idleMainLooper();
        return activity.eventDialog;
    }

    /** Picks an item of a spinner as its drop-down does. */
    static void choose(Dialog dialog, int spinnerId, int position) {
        MaterialSpinner spinner = dialog.findViewById(spinnerId);
        // setSelectedIndex only changes what the spinner shows; the selection listener, which the
        // drop-down would call, is invoked by hand so the form reacts as it would to a user pick.
        spinner.setSelectedIndex(position);
        if (spinner.onItemSelectedListener != null) {
            spinner.onItemSelectedListener.onItemSelected(position);
        }
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Waits for the save thread and its follow-up on the main thread, which closes the progress dialog. */
    static void awaitSave(CalendarActivity activity) throws InterruptedException {
        // Waits for the progress dialog to close, which only happens after the main-thread
        // follow-up to the save thread, so stored entries and refreshed lists can be read
        // afterwards.
        AppStart.await("the save to finish", () -> !activity.m_progressDialog.isShowing());
    }

    /** The stored entries, key to record, in key order. */
    static TreeMap<String, String> entries() {
        TreeMap<String, String> out = new TreeMap<>();
        for (Map.Entry<String, ?> e : General.prefs.getAll().entrySet()) {
            // Keeps only entry keys, such as eight digits then "_2", and skips other settings kept
            // in the same preferences; values are turned into strings so they compare as records.
            if (e.getKey().matches("\\d{8}_\\d+")) {
                out.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return out;
    }

    /** The first view of type under root. */
    static <T> T find(View root, Class<T> type) {
        // Depth-first, pre-order search: root itself counts, children are tried in order, and null
        // is returned when nothing under root matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the date's cell in a date picker. */
    static void tap(DatePickerView picker, Calendar date) {
        // Scrolls first so the month holding the date is laid out; the cell view is tagged with
        // the descriptor that findMonthCell returns, which is how it is found.
        picker.scrollToDate(date.getTime());
        ShadowLooper.idleMainLooper();
        picker.findViewWithTag(picker.findMonthCell(date.getTime())).performClick();
    }

    /** Picks date in the dialog's date panel, then OK. */
    static void pickDate(Dialog dialog, Calendar date) {
        // The day dialog's date panel uses the id datepickerView, whereas the add dialog's picker
        // uses datepicker_view.
        tap(dialog.findViewById(R.id.datepickerView), date);
        click(dialog, R.id.btnOKDatePicker);
    }

    @Test
    public void j27AddFromTheDayDialogStoresTheFormsEntries() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(ctx);
        // A today widget exists, so the save has a widget to update, and its update broadcast is
        // checked at the end.
        shadowOf(widgets).createWidget(WidgetProviderToday.class, R.layout.widget_today);
        Calendar today = day(0);
        CalendarActivity activity = start(null);
        Dialog dialog = openDay(activity, today);
        click(dialog, R.id.btnAdd);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.relEdit).getVisibility());
        // An empty title saves nothing.
        click(dialog, R.id.btnOKEdit);
        assertEquals(ctx.getString(R.string.please_specify_icon_and_note), ShadowToast.getTextOfLatestToast());
        assertTrue(entries().isEmpty());
        // "|" is kept out of the title.
        EditText title = dialog.findViewById(R.id.etEvent);
        title.setText("Swim");
        // The title field filters out "|", the record's field separator, so appending it leaves
        // "Swim".
        title.append("|");
        assertEquals("Swim", title.getText().toString());
        // Icon, colour, task in progress, weekly every 2 weeks three times, reminder 2 days before.
        click(dialog, R.id.ivIcon);
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery("health", false);
        GridView icons = dialog.findViewById(R.id.gridIcon);
        // Searching "health" leaves a single icon, which the stored record shows as
        // icons/doctor.png.
        assertEquals(1, icons.getAdapter().getCount());
        icons.performItemClick(null, 0, 0);
        click(dialog, R.id.ivColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridView presets = find(picker.getWindow().getDecorView(), GridView.class);
        // Preset 5 of the colour grid is stored as #FF2196F3.
        presets.performItemClick(null, 5, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Entry type 1 is stored as "T" and shows the status spinner; status 1 is stored as "IP";
        // interval 2 with "2" in the interval field repeats every 2 weeks.
        choose(dialog, R.id.spEntryType, 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.spEntryStatus).getVisibility());
        choose(dialog, R.id.spEntryStatus, 1);
        choose(dialog, R.id.spInterval, 2);
        type(dialog, R.id.etInterval, "2");
        // The drop-down offers the stop conditions that a save stores: until a date, a number of times.
        click(dialog, R.id.spStopCondition);
        ListView stops = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals(2, stops.getAdapter().getCount());
        // Item 1 is the "number of times" condition, set to 3 just below.
        stops.performItemClick(null, 1, 1);
        type(dialog, R.id.etTimes, "3");
        click(dialog, R.id.chkNotification);
        // A reminder 2 days before is stored as "2,D,B,0800" in field 7.
        type(dialog, R.id.etNotificationInterval, "2");
        // Clears earlier broadcasts so the update check below only sees those sent by this save.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        click(dialog, R.id.btnOKEdit);
        awaitSave(activity);

        TreeMap<String, String> stored = entries();
        // Every 2 weeks, 3 times, gives keys at day offsets 0, 14 and 28, each in slot 1 because
        // those days were empty; field 3 of each record begins with the first key followed by "-",
        // which links the three records.
        assertEquals(3, stored.size());
        ArrayList<String> keys = new ArrayList<>(stored.keySet());
        for (int i = 0; i < 3; i++) {
            assertEquals(key(day(14 * i)) + "_1", keys.get(i));
            String[] f = stored.get(keys.get(i)).split("\\|", -1);
            assertEquals("icons/doctor.png", f[0]);
            assertEquals("Swim", f[1]);
            assertEquals("#FF2196F3", f[2]);
            assertEquals("T", f[4]);
            assertEquals("IP", f[5]);
            assertEquals("2,D,B,0800", f[7]);
            assertEquals(keys.get(0), f[3].substring(0, f[3].indexOf('-')));
        }
        // The day's list shows the new entry; the badge counts it; widgets were asked to update.
        assertEquals("Swim", rows(dialog.findViewById(R.id.list)));
        NotificationManager notifications = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The badge of notification 1 counts 1, because only the first of the three occurrences
        // falls on the opened day.
        assertEquals(1, shadowOf(notifications).getNotification(1).number);
        boolean widgetUpdate = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            widgetUpdate |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction());
        }
        assertTrue(widgetUpdate);
    }

    @Test
    public void j27MonthlyUntilADateKeepsTheMonthsLastDay() throws Exception {
        Calendar last = day(0);
        // Starts on the last day of the month, which is what makes the form tick chkMoveToLast by
        // itself once a monthly interval is chosen.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        CalendarActivity activity = start(null);
        Dialog dialog = openDay(activity, last);
        click(dialog, R.id.btnAdd);
        type(dialog, R.id.etEvent, "Rent");
        choose(dialog, R.id.spInterval, 3);
        assertTrue(((CheckBox) dialog.findViewById(R.id.chkMoveToLast)).isChecked());
        Calendar end = (Calendar) last.clone();
        // Setting day 1 before adding months avoids Calendar.add clamping the day; for example,
        // January 31 becomes January 1, then April 1, then April 30.
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MONTH, 3);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        click(dialog, R.id.textEndDate);
        pickDate(dialog, end);
        // A zero interval is refused.
        type(dialog, R.id.etInterval, "0");
        // A zero interval shows invalid_interval and stores nothing; 1 is accepted just below.
        click(dialog, R.id.btnOKEdit);
        assertEquals(ctx.getString(R.string.invalid_interval), ShadowToast.getTextOfLatestToast());
        assertTrue(entries().isEmpty());
        type(dialog, R.id.etInterval, "1");
        click(dialog, R.id.btnOKEdit);
        awaitSave(activity);
        // The end date is inclusive, so the expected keys are this month's last day and the last
        // days of the three following months: four in total.
        ArrayList<String> expected = new ArrayList<>();
        Calendar c = (Calendar) last.clone();
        for (int i = 0; i < 4; i++) {
            expected.add(key(c) + "_1");
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        assertEquals(expected, new ArrayList<>(entries().keySet()));
    }

    /**
     * day(0) with its day of month set to d, so the result stays in the month that start() shows.
     */
    static Calendar dayOfMonth(int d) {
        Calendar c = day(0);
        c.set(Calendar.DAY_OF_MONTH, d);
        return c;
    }

    @Test
    public void j28OneNoteOnPickedDatesOrARange() throws Exception {
        CalendarActivity activity = start(null);
        // The add button opens the add dialog in activity.eventDialog, which is a different form
        // from the day dialog's edit panel.
        activity.addButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = activity.eventDialog;
        assertTrue(dialog.isShowing());
        // No text, then no date: refused with their messages.
        click(dialog, R.id.btnOK);
        // With no text the note is refused; once text, icon and colour are set, the missing date
        // gives please_specify_date.
        assertEquals(ctx.getString(R.string.please_specify_icon_and_note), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.etEvent, "Trip");
        // Entry type 2 is stored as "B"; icon 0 and colour preset 0 give icons/birthday.png and
        // #FFF44336 in the record checked below.
        choose(dialog, R.id.spEntryType, 2);
        click(dialog, R.id.ivIcon);
        ((GridView) dialog.findViewById(R.id.gridIcon)).performItemClick(null, 0, 0);
        click(dialog, R.id.ivColor);
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        find(colours.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivErase).getVisibility());
        click(dialog, R.id.btnOK);
        assertEquals(ctx.getString(R.string.please_specify_date), ShadowToast.getTextOfLatestToast());
        assertTrue(entries().isEmpty());
        DatePickerView picker = dialog.findViewById(R.id.datepicker_view);
        // Tapping two separate dates selects both, so one note is stored on each of the two days.
        tap(picker, dayOfMonth(3));
        tap(picker, dayOfMonth(9));
        click(dialog, R.id.btnOK);
        awaitSave(activity);
        assertTrue(!dialog.isShowing());
        assertEquals("[" + key(dayOfMonth(3)) + "_1, " + key(dayOfMonth(9)) + "_1]", entries().keySet().toString());
        assertEquals("icons/birthday.png|Trip|#FFF44336||B|||", entries().firstEntry().getValue());
        // The calendar shows it once the dialog has closed.
        assertEquals(1, ((ViewGroup) cell(activity.calendarFragment, dayOfMonth(9)).findViewById(R.id.llEvent)).getChildCount());

        // A range from the 1st (selected on switching) to the 4th.
        activity.addButton.performClick();
        ShadowLooper.idleMainLooper();
        // With the range mode the 1st is already selected, so tapping the 4th selects days 1 to 4.
        click(dialog, R.id.radDateRange);
        type(dialog, R.id.etEvent, "Camp");
        tap(dialog.findViewById(R.id.datepicker_view), dayOfMonth(4));
        click(dialog, R.id.btnOK);
        awaitSave(activity);
        for (int d = 1; d <= 4; d++) {
            // Day 3 already holds Trip in slot 1, so Camp goes to slot 2 there and to slot 1 on
            // the other days; with 2 Trip and 4 Camp entries, there are 6 in total.
            assertEquals("|Camp|||E|||", General.prefs.getString(key(dayOfMonth(d)) + "_" + (d == 3 ? 2 : 1), ""));
        }
        assertEquals(6, entries().size());
    }

    /** The i-th row of a list. */
    static View row(View list, int i) {
        // The rows sit one level down, inside the list's first child.
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void j29EditOneEntryOrTheWholeSeries() throws Exception {
        // The three Yoga records share "S1" in field 3, the field that ties a series together;
        // Holiday in slot 2 of day 5 has type "S".
        for (int d : new int[]{5, 12, 19}) {
            store(dayOfMonth(d), 1, "|Yoga||S1|E|||1,D,B,0800");
        }
        store(dayOfMonth(5), 2, "|Holiday|||S|||");
        CalendarActivity activity = start(null);
        CalendarMonthTest.tapHandle(activity);
        // From the month list: the edit dialog; without "all" only this entry changes.
        assertEquals("Yoga,Holiday,Yoga,Yoga", rows(activity.m_result_rec_view));
        row(activity.m_result_rec_view, 2).performClick();
        ShadowLooper.idleMainLooper();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Yoga", ((EditText) edit.findViewById(R.id.etEvent)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.chkUpdateAllEvents).getVisibility());
        type(edit, R.id.etEvent, "Yoga2");
        click(edit, R.id.btnOKEdit);
        awaitSave(activity);
        assertEquals("|Yoga2||S1|E|||1,D,B,0800", General.prefs.getString(key(dayOfMonth(12)) + "_1", ""));
        assertEquals("|Yoga||S1|E|||1,D,B,0800", General.prefs.getString(key(dayOfMonth(19)) + "_1", ""));
        // A read-only "S" row opens nothing.
        CalendarMonthTest.tapHandle(activity);
        Dialog latest = ShadowDialog.getLatestDialog();
        row(activity.m_result_rec_view, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == latest);

        // From the day dialog: the day's form; with "all" the whole series changes.
        Dialog dialog = openDay(activity, dayOfMonth(19));
        row(dialog.findViewById(R.id.list), 0).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.relEdit).getVisibility());
        assertEquals("Yoga", ((EditText) dialog.findViewById(R.id.etEvent)).getText().toString());
        // With "all" ticked, day 12 changes too, even though its title had become Yoga2, so the
        // series is matched by field 3 rather than by title.
        click(dialog, R.id.chkUpdateAllEvents);
        type(dialog, R.id.etEvent, "Pilates");
        click(dialog, R.id.btnOKEdit);
        awaitSave(activity);
        for (int d : new int[]{5, 12, 19}) {
            assertEquals("|Pilates||S1|E|||1,D,B,0800", General.prefs.getString(key(dayOfMonth(d)) + "_1", ""));
        }
        assertEquals("Pilates", rows(dialog.findViewById(R.id.list)));
    }

    String clip() {
        // Reads the first item of the primary clip; call it only after a copy has set one.
        return ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the share chooser the activity started last. */
    static String shared(CalendarActivity activity) {
        // getNextStartedActivity takes the intent from the started-activities queue, so each share
        // can be read only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void j30CopyADayPasteItOnAnotherAndShareIt() {
        store(dayOfMonth(5), 1, "icons/doctor.png|Dentist|#FF2196F3||E|||");
        store(dayOfMonth(5), 2, "|Report|||T|IP||");
        CalendarActivity activity = start(null);
        Dialog dialog = openDay(activity, dayOfMonth(5));
        // Paste starts disabled because setUp emptied the clipboard.
        assertTrue(!dialog.findViewById(R.id.btnPaste).isEnabled());
        click(dialog, R.id.btnCopy);
        // Records are separated by "ß" and fields by "þ"; each record keeps icon, title, colour,
        // type and status, leaving out field 3 and the reminder; here Report, in slot 2, comes
        // before Dentist, in slot 1.
        assertEquals("þReportþþTþIPß" + "icons/doctor.pngþDentistþ#FF2196F3þEþ", clip());
        assertEquals(ctx.getString(R.string.item_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.btnPaste).isEnabled());
        click(dialog, R.id.btnClose);

        dialog = openDay(activity, dayOfMonth(8));
        click(dialog, R.id.btnPaste);
        String day = key(dayOfMonth(8));
        // Pasting keeps the clip's order in slots 1 and 2 of the empty day, and stores no status:
        // Report's "IP" is gone.
        assertEquals("|Report|||T|||", General.prefs.getString(day + "_1", ""));
        assertEquals("icons/doctor.png|Dentist|#FF2196F3||E|||", General.prefs.getString(day + "_2", ""));
        assertEquals("Report,Dentist", rows(dialog.findViewById(R.id.list)));
        click(dialog, R.id.btnShare);
        // Share text is the full date, then each title, with blank lines between them, in slot
        // order.
        assertEquals(fullDate(dayOfMonth(8)) + "\n\nReport\n\nDentist", shared(activity));
    }

    /** Long-presses the day's cell and returns the list of the popup menu it shows. */
    static ListView longPress(CalendarActivity activity, Calendar date) {
        View cell = cell(activity.calendarFragment, date);
        GridView grid = (GridView) cell.getParent();
        // Calls the long-click listener directly; the popup menu is the most recently added window
        // root, and its first ListView holds the menu items.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, grid.indexOfChild(cell) + grid.getFirstVisiblePosition(), 0);
        ShadowLooper.idleMainLooper();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return find(windows.getRootView(names[names.length - 1]), ListView.class);
    }

    /** The popup item with id: whether it is enabled; with pick, taps it. */
    static boolean item(ListView menu, int id, boolean pick) {
        // Returns whether the matching item is enabled; an unknown id fails the test with an
        // AssertionError.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) menu.getAdapter().getItem(i);
            if (item.getItemId() == id) {
                if (pick) {
                    // Uses child i as the clicked view, so it expects every menu row to be laid
                    // out as a child.
                    menu.performItemClick(menu.getChildAt(i), i, i);
                    ShadowLooper.idleMainLooper();
                }
                return item.isEnabled();
            }
        }
        throw new AssertionError("no item " + id);
    }

    @Test
    public void j31LongPressCopiesPastesSharesMovesAndDeletesADay() {
        store(dayOfMonth(5), 1, "|Dentist|||E|||");
        store(dayOfMonth(5), 2, "|Report|||T|IP||");
        store(dayOfMonth(6), 1, "|Gym|||E|||");
        CalendarActivity activity = start(null);
        ListView menu = longPress(activity, dayOfMonth(5));
        // Day 5 has entries, so copy, share, move and delete are enabled; paste is not, because
        // the clipboard is empty.
        assertTrue(!item(menu, R.id.paste, false));
        assertTrue(item(menu, R.id.share, false) && item(menu, R.id.move, false) && item(menu, R.id.delete, false));
        item(menu, R.id.copy, true);
        assertEquals("þReportþþTþIPß" + "þDentistþþEþ", clip());

        menu = longPress(activity, dayOfMonth(8));
        // Day 8 is empty, so copy and share are disabled, while paste is enabled by the copy
        // above.
        assertTrue(!item(menu, R.id.copy, false) && !item(menu, R.id.share, false));
        item(menu, R.id.paste, true);
        String day8 = key(dayOfMonth(8));
        assertEquals("|Report|||T|||", General.prefs.getString(day8 + "_1", ""));
        assertEquals("|Dentist|||E|||", General.prefs.getString(day8 + "_2", ""));
        assertEquals("Report", ((TextView) ((ViewGroup) cell(activity.calendarFragment, dayOfMonth(8))
                .findViewById(R.id.llEvent)).getChildAt(0)).getText().toString());

        item(longPress(activity, dayOfMonth(8)), R.id.share, true);
        assertEquals(fullDate(dayOfMonth(8)) + "\n\nReport\n\nDentist", shared(activity));

        item(longPress(activity, dayOfMonth(6)), R.id.delete, true);
        assertTrue(General.loadEvents(key(dayOfMonth(6)), "SETBG", "").isEmpty());

        // Move: the date picker opens on the day; OK on the 10th moves both entries there.
        item(longPress(activity, dayOfMonth(8)), R.id.move, true);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.datepickerView), dayOfMonth(10));
        click(picker, R.id.btnOKDatePicker);
        assertTrue(!picker.isShowing());
        // Moving empties the 8th and keeps each entry's slot on the 10th.
        assertTrue(General.loadEvents(day8, "SETBG", "").isEmpty());
        assertEquals("|Report|||T|||", General.prefs.getString(key(dayOfMonth(10)) + "_1", ""));
        assertEquals("|Dentist|||E|||", General.prefs.getString(key(dayOfMonth(10)) + "_2", ""));
    }

    /** In a right-to-left language whose week starts on Saturday, the date picker names each column's day. */
    @Test
    public void rightToLeftPickerNamesEachColumnsDay() {
        CalendarActivity activity = start(null);
        Locale before = General.currentLocale;
        // currentLocale is static state shared with other tests, so it is restored in finally.
        General.currentLocale = Locale.forLanguageTag("fa-IR");
        try {
            DatePickerView picker = new DatePickerView(activity, null);
            assertEquals(Calendar.SATURDAY, picker.firstDayOfWeek);
            Calendar from = day(0);
            Calendar to = day(0);
            to.add(Calendar.MONTH, 1);
            picker.init(from.getTime(), to.getTime());
            DatePickerMonthView month = (DatePickerMonthView) picker.adapter.getView(0, null, picker);
            // Row 0 of the month grid is the weekday header and row 1 the first week; each header
            // column must name the weekday of the date in the same column, so under right-to-left
            // layout the headers and cells stay aligned.
            ViewGroup header = (ViewGroup) month.grid.getChildAt(0);
            ViewGroup week = (ViewGroup) month.grid.getChildAt(1);
            assertTrue(month.isRtl);
            for (int col = 0; col < 7; col++) {
                Date date = ((MonthCellDescriptor) week.getChildAt(col).getTag()).date;
                assertEquals(picker.weekdayNameFormat.format(date), ((TextView) header.getChildAt(col)).getText().toString());
            }
        } finally {
            General.currentLocale = before;
        }
    }
}
