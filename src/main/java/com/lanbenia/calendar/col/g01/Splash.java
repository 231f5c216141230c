package com.lanbenia.calendar.col.g01;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import app.background.BackgroundTask;
import app.calendar.ui.SplashCallback;

/**
 * Launcher screen. It shows the splash layout while BackgroundTask(2) prepares the data and asks
 * for the biometric unlock when SETTINGS_ENABLE_BIOMETRIC is on. When both are done, and at least
 * minDisplayMillis have passed, BackgroundTask opens MainCategory if the unlock succeeded and
 * closes the splash.
 */
public class Splash extends FragmentActivity implements Runnable {

    public BackgroundTask loadTask;
    /** The yyyyMMdd date a notification tap carries in NOTIFY_INTENT_DATA_EVENT_DATE, or "". */
    public String eventDate = "";
    public int minDisplayMillis = 1500;
    public volatile boolean minTimeElapsed = false;
    /** Set once the unlock has settled; BackgroundTask waits for it. */
    public volatile boolean loadingDone = false;
    /** Whether MainCategory opens when the splash ends. */
    public volatile boolean openMain = false;
    // Set by SplashCallback.
    public volatile boolean callbackDone = false;
    public volatile boolean callbackSucceeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        General.ensurePrefs(this);
        eventDate = getIntent().getStringExtra("NOTIFY_INTENT_DATA_EVENT_DATE");
        if (eventDate == null) {
            eventDate = "";
        }

        loadTask = new BackgroundTask(2, this);
        loadTask.execute(new String[] { "" });

        // The settings dialog offers the biometric unlock from Android 9 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && General.prefs.getBoolean("SETTINGS_ENABLE_BIOMETRIC", General.enableBiometric)) {
            new BiometricPrompt(this, new SplashCallback(this, 0)).authenticate();
        } else {
            callbackDone = true;
            callbackSucceeded = true;
        }
        run();
    }

    /**
     * Checks every 100 ms whether the unlock has settled, then lets the splash end. A cancelled
     * unlock has already closed the splash (SplashCallback).
     */
    @Override
    public void run() {
        if (callbackDone) {
            openMain = callbackSucceeded;
            loadingDone = true;
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this, 100);
        }
    }
}
