/*
 * Checks that the backup agent writes the stored entries of the "Splash" preferences. The test
 * empties those preferences, adds a single entry through General.addEventRange, and runs onBackup
 * with a Robolectric BackupDataOutput and a state file in the cache directory. It then reads the
 * first written entity, checks its key, and checks that its data contains the entry text.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataOutputFactory;

/** The system's backup of the "Splash" preferences, which hold the entries. */
@RunWith(RobolectricTestRunner.class)
public class PrefBackupAgentTest {

    @Test
    public void backupWritesTheStoredEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        General.ensurePrefs(app);
        // The store is cleared first, so the entity can only contain the entry added on the next
        // line.
        app.getSharedPreferences("Splash", 0).edit().clear().commit();
        General.addEventRange(new Date(), new Date(), 0, 0, false, "", "Backed up entry", "", "E", "", "", "");

        PrefBackupAgent agent = Robolectric.setupBackupAgent(PrefBackupAgent.class);
        BackupDataOutput data = BackupDataOutputFactory.newInstance();
        // Left open: closing one needs java.io opened to Robolectric on Java 17.
        ParcelFileDescriptor newState = ParcelFileDescriptor.open(new File(app.getCacheDir(), "backup.state"),
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        agent.onBackup(null, data, newState);

        // Only the first entity is checked; its key must be the one given here, and its UTF-8 data
        // must contain the entry's text.
        BackupDataEntity entity = shadowOf(data).getEntities().get(0);
        assertEquals("Splash.Backup:Splash", entity.key());
        assertTrue(new String(entity.data(), StandardCharsets.UTF_8).contains("Backed up entry"));
    }
}
