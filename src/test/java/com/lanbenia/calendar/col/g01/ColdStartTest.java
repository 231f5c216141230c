/*
 * Robolectric tests that clear General's static prefs, context and asset manager, as a fresh
 * process would have them, and then check that a widget update broadcast, a date-changed broadcast
 * and launching MainCategory each bind General again. The widget test stores an event while
 * General is bound and unbinds afterwards, so the widget can only show that event if its broadcast
 * handler rebinds General and reads the event back from shared preferences.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A new process: the first widget broadcast or screen binds General from its own context. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs paused AsyncTasks inline on the calling thread, so any background work a broadcast
        // or screen starts finishes before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** What General holds in a process no screen or widget has reached yet. */
    private static void unbind() {
        General.prefs = null;
        General.appContext = null;
        General.assetManager = null;
    }

    @Test
    public void widgetBroadcastsBindGeneral() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // General must be bound to create the widget and store the event; unbind() then drops only
        // the static references, while the stored data stays in shared preferences.
        General.ensurePrefs(app);
        int id = widgets.createWidget(WidgetViewWhite.class, R.layout.widget_view_white);
        General.addEventRange(new Date(), new Date(), 0, 0, false, "", "Standup", "", "E", "", "", "");
        unbind();
        new WidgetViewWhite().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // Lets the main looper run work posted within the next second, so the widget views are
        // filled before they are read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("Standup", ((TextView) widgets.getViewFor(id).findViewById(R.id.tvTodayEvent)).getText().toString());

        // Unbinds again so the date-changed broadcast also starts from an unbound General.
        unbind();
        new WidgetViewCDNewYear().onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNotNull(General.prefs);
    }

    @Test
    public void homeScreenBindsGeneral() {
        unbind();
        Robolectric.buildActivity(MainCategory.class).setup();
        assertNotNull(General.prefs);
    }
}
