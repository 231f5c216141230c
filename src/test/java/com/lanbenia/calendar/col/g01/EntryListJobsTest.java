package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.MonthCellDescriptor;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The entry jobs of CalendarActivity's lists (day dialog, drawer month list, search results):
 * delete, move, share, favourite, copy, search and the month share, driven through the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryListJobsTest {
    Context ctx;
    String today;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        General.ensurePrefs(ctx);
        ctx.getSharedPreferences("Splash", 0).edit().clear().commit();
        today = key(new Date());
    }

    static String key(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        f.setTimeZone(General.timeZone);
        return f.format(date);
    }

    static void store(String key, String icon, String text, String color, String label, String type, String flags) {
        General.prefs.edit().putString(key, General.buildRecordString(icon, text, color, label, type, "", flags, "")).commit();
    }

    /** The calendar with the day dialog of today open. */
    CalendarActivity dayDialog() {
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        a.showEventListDialog(new Date(), false);
        ShadowLooper.idleMainLooper();
        return a;
    }

    static View row(RecyclerView list, int i) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(i);
    }

    static String field(String key, int i) {
        return (General.prefs.getString(key, "") + "|x").split("\\|")[i];
    }

    @Test
    public void j34_favouriteToggleWritesFlagIntoStoredRecord() {
        store(today + "_1", "", "Dentist", "", "", "E", "");
        CalendarActivity a = dayDialog();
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
        row(a.eventDialogList, 0).findViewById(R.id.ivOption).performClick();
        pick(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar target = Calendar.getInstance(General.timeZone);
        target.set(Calendar.DATE, target.get(Calendar.DATE) == 1 ? 2 : 1);
        View cell = findCell(picker.findViewById(R.id.datepickerView), key(target.getTime()));
        cell.performClick();
        picker.findViewById(R.id.btnOKDatePicker).performClick();
        assertEquals("", General.prefs.getString(today + "_1", ""));
        assertEquals("Dentist", field(key(target.getTime()) + "_1", 1));
        assertFalse(picker.isShowing());
        assertEquals(1, a.eventAdapter.getItemCount());

        row(a.eventDialogList, 0).findViewById(R.id.ivOption).performClick();
        assertFalse(((android.view.MenuItem) menu().getAdapter().getItem(0)).isEnabled());
        pick(2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String full = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale()).format(new Date());
        assertEquals(full + "\nHoliday", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static ListView menu() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps item n (1-based) of the shown popup menu. */
    static void pick(int n) {
        ListView list = menu();
        list.performItemClick(list.getChildAt(n - 1), n - 1, list.getItemIdAtPosition(n - 1));
        ShadowLooper.idleMainLooper();
    }

    static View findCell(View v, String day) {
        if (v.getTag() instanceof MonthCellDescriptor && ((MonthCellDescriptor) v.getTag()).currentMonth
                && key(((MonthCellDescriptor) v.getTag()).date).equals(day)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findCell(((ViewGroup) v).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
