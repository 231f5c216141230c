/*
 * Checks the settings dialog's export and import buttons on MainCategory: each click starts a
 * document request for result, which the test answers with a file URI through receiveResult.
 * Export writes tab-separated key and value lines for entries and settings into the picked file.
 * Import reads such a file back, restores both, finishes the activity and starts it again, while a
 * file that is not an export changes nothing. Each test starts from emptied "Splash" preferences.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Export and import from the settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void clearPrefs() {
        context = RuntimeEnvironment.getApplication();
        General.ensurePrefs(context);
        prefs = context.getSharedPreferences("Splash", 0);
        // Clearing before each test keeps the entries and settings of one test out of the next.
        prefs.edit().clear().commit();
    }

    /** Opens the settings dialog, clicks the button and returns the document request it makes. */
    private static ShadowActivity.IntentForResult click(MainCategory activity, int buttonId) {
        // showSettingsDialog is static and takes the activity; the button comes from the latest
        // dialog, and the request the click makes is read off the activity's shadow.
        MainCategory.showSettingsDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static String todayKey() {
        // Uses the same yyyyMMdd format in General.timeZone as the app's entry keys.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(General.timeZone);
        return format.format(HomeScreenTest.day(0));
    }

    @Test
    public void j14_exportButtonWritesEntriesAndSettingsToThePickedDocument() throws Exception {
        HomeScreenTest.store(0, "Dentist at 9");
        prefs.edit().putString("SETTINGS_NOTIFICATION_TIME", "0730").commit();
        MainCategory activity = Robolectric.buildActivity(MainCategory.class).setup().get();

        // Export asks for a new text/plain document under request code 4, with a suggested title
        // built from a prefix, today's key and .txt.
        ShadowActivity.IntentForResult asked = click(activity, R.id.btnExport);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.getAction());
        assertEquals("text/plain", asked.intent.getType());
        assertEquals(4, asked.requestCode);
        // The fourth part of com.lanbenia.calendar.col.g01.
        assertEquals("col_" + todayKey() + ".txt", asked.intent.getStringExtra(Intent.EXTRA_TITLE));

        File picked = new File(context.getCacheDir(), "picked.txt");
        // Answering RESULT_OK with a file URI makes the activity write there; each record and each
        // setting becomes a tab, the key, a tab, the value and a newline.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String text = new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8);
        String record = General.buildRecordString("", "Dentist at 9", "", "", "E", "", "", "");
        assertTrue(text.contains("\t" + todayKey() + "_1\t" + record + "\n"));
        assertTrue(text.contains("\tSETTINGS_NOTIFICATION_TIME\t0730\n"));
        // Success is confirmed by a short toast.
        assertEquals(context.getString(R.string.export_events), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void j15_importButtonRestoresEntriesAndSettingsThenRestarts() throws Exception {
        // A tab and a backslash in the text survive the tab-separated file.
        String text = "Dentist\tat \\ 9";
        HomeScreenTest.store(0, text);
        prefs.edit().putString("SETTINGS_SHOW_MORE_ON_CALENDAR", "WEEK_OF_YEAR")
                .putBoolean("SETTINGS_SHOW_NOTIFICATION", false).putInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", 77).commit();
        // exportSettings writes the same format to backup.txt and returns the written path, which
        // is kept before the store is cleared.
        File backup = new File(General.exportSettings(context, "backup.txt"));
        prefs.edit().clear().commit();
        MainCategory activity = Robolectric.buildActivity(MainCategory.class).setup().get();

        // A file that is not an export changes nothing.
        File other = new File(context.getCacheDir(), "notes.txt");
        Files.write(other.toPath(), "shopping list\n".getBytes(StandardCharsets.UTF_8));
        ShadowActivity.IntentForResult asked = click(activity, R.id.btnImport);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        // A long toast marks the rejected file, and the activity neither finishes nor gains an
        // entry.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertFalse(activity.isFinishing());
        assertTrue(General.loadEvents(todayKey(), "SETBG", "").isEmpty());

        asked = click(activity, R.id.btnImport);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        assertEquals("text/plain", asked.intent.getType());
        // Import asks to open a text/plain document under request code 5.
        assertEquals(5, asked.requestCode);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        // The text comes back with its tab and backslash intact, and the boolean and int settings
        // keep their types.
        assertEquals(text, General.loadEvents(todayKey(), "SETBG", "").get(0).text);
        assertFalse(prefs.getBoolean("SETTINGS_SHOW_NOTIFICATION", true));
        assertEquals(77, prefs.getInt("SETTINGS_CALENDAR_CELL_HEIGHT_PX", 0));
        // A successful import finishes the activity and starts it again through the intent read
        // next.
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainCategory restarted = Robolectric.buildActivity(MainCategory.class, restart).setup().get();
        // After the restart the week-of-year setting is on, following the imported
        // SETTINGS_SHOW_MORE_ON_CALENDAR value WEEK_OF_YEAR.
        assertTrue(prefs.getBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", false));
        // The home list shows the text with its white space folded.
        assertEquals(text.replace('\t', ' '), restarted.swpToday.adapter.items.get(0).second);
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1).number);
    }
}
