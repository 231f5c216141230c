/*
 * Registers a helper that backs up the shared preferences file "Splash" under the key
 * "Splash.Backup".
 */
package com.lanbenia.calendar.col.g01;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class PrefBackupAgent extends BackupAgentHelper {
    @Override
    public final void onCreate() {
        String noEventsText = General.noEventsText;
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this,
        		"Splash");
        addHelper("Splash.Backup", helper);
    }
}
