package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here: resolves the launcher intent from the manifest,
 * starts that activity, lets its start-up run, follows each activity it starts, and writes every
 * screen it shows to target/screens/<name>.png and its visible texts to the console.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the app with an entry stored for today and one for tomorrow; the home screen lists them. */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        General.ensurePrefs(context);
        Calendar day = Calendar.getInstance(General.timeZone);
        General.addEventRange(day.getTime(), day.getTime(), 0, 1, false, "", "Dentist at 9", "", "E", "", "", "");
        day.add(Calendar.DAY_OF_MONTH, 1);
        General.addEventRange(day.getTime(), day.getTime(), 0, 1, false, "", "Team lunch", "", "E", "", "", "");
        List<Activity> shown = launch(context);
        List<String> texts = texts(shown.get(shown.size() - 1).getWindow().getDecorView());
        assertTrue(texts.contains("Dentist at 9"));
        assertTrue(texts.contains("Team lunch"));
    }

    /** Starts the app as the launcher does; returns the activities it showed, in order. */
    public static List<Activity> launch(Context context) throws Exception {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        List<Activity> shown = new ArrayList<>();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A system screen (no component, e.g. a permission request) ends the start.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shown.add(activity);
            ShadowLooper.idleMainLooper();
            show(activity, type.getSimpleName());
            if (shown.size() == 1) {
                // The launcher screen runs the start-up on a background thread and ends by finishing.
                await("the launcher screen to finish", activity::isFinishing);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return shown;
    }

    /**
     * Lets the main looper run (its clock 100 ms a step, with real time for background threads)
     * until done holds; fails once a minute of real time has passed.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("Gave up waiting for " + what);
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Writes the activity's window to target/screens/<name>.png and its visible texts out. */
    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenDir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + new File(dir, name + ".png") + ")");
        for (String text : texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
