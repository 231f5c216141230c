package com.lanbenia.calendar.col.g01;

import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native file copy of the framework's file backup helpers, which Robolectric
 * leaves empty: each file is written whole as one entity under its key (no change tracking).
 */
@Implements(className = "android.app.backup.FileBackupHelperBase")
public class ShadowFileBackupHelperBase {

    @Implementation
    protected static void performBackup_checked(ParcelFileDescriptor oldState, BackupDataOutput data,
            ParcelFileDescriptor newState, String[] files, String[] keys) throws IOException {
        for (int i = 0; i < files.length; i++) {
            byte[] bytes = Files.readAllBytes(Paths.get(files[i]));
            data.writeEntityHeader(keys[i], bytes.length);
            data.writeEntityData(bytes, bytes.length);
        }
    }
}
