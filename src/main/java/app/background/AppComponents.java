/*
 * Keeps one eagerly created instance of a container whose public final fields are each built once,
 * so code that reads AppComponents.INSTANCE shares the same objects. Most fields are built by
 * their initializers. The constructor then picks the fileStorage implementation by Android API
 * level and sets starting values on displayConfig, alarmState and adConfig. Field initializers run
 * before the constructor body, which is why displayConfig can already be changed there.
 */
package app.background;

import android.os.Build;

import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.gp0;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.rv;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.y50;
import com.google.android.gms.internal.ads.yu;

import support.DayViewAdapterApi24;
import support.DayViewAdapterApi26;
import support.DayViewAdapterApi28;
import support.DayViewAdapterApi30;
import support.DisplayConfig;
import support.PreferenceStore;
import support.TimeZoneHelper;

import dayview.DayViewAdapter;
import cache.SimpleCache;
import fontprovider.FontProvider;
import scheduling.Scheduler;
import session.SessionState;

public final class AppComponents {
    /**
     * Created when the class is initialized. The constructor is public, so other instances with
     * their own separate components can still be made.
     */
    public static final AppComponents INSTANCE = new AppComponents();

    public final DayViewAdapter storage = new DayViewAdapter();
    public final SimpleCache viewport = new SimpleCache();
    public final PreferenceStore preferences = new PreferenceStore();
    public final bl logger = new bl(27);
    public final uv layoutRules = new uv();
    public final DayViewAdapter fileStorage;
    public final androidx.activity.n_2 activityLauncher = new androidx.activity.n_2(2);
    public final rv eventCache = new rv();
    public final DisplayConfig displayConfig = new DisplayConfig();
    public final uh imageLoader = new uh(0);
    public final FontProvider fontProvider;
    public final PresetColorAdapter alarmState;
    public final w5_2 lifecycleHooks;
    public final tk analytics;
    public final TimeZoneHelper timeZoneHelper;
    public final dv0 dateFormatter;
    public final bl themeSettings;
    public final vu widgetRefresher = new vu(6);
    public final Scheduler scheduler;
    public final h0_2 adConfig;
    public final SimpleCache colorPalette;
    public final bl notifier;
    public final SessionState sessionState;
    public final y50 resourceLocator;
    public final yu networkMonitor;
    public final gp0 permissionChecker;
    public final dx adTracker;
    public final bl localeSettings;

    public AppComponents() {
        // Checks from the newest level down and takes the first adapter the device meets. For
        // example, SDK_INT 29 fails the 30 test and gets DayViewAdapterApi28, and anything below
        // 24 gets the base DayViewAdapter.
        fileStorage = Build.VERSION.SDK_INT >= 30 ? new DayViewAdapterApi30()
                : Build.VERSION.SDK_INT >= 28 ? new DayViewAdapterApi28()
                : Build.VERSION.SDK_INT >= 26 ? new DayViewAdapterApi26()
                : Build.VERSION.SDK_INT >= 24 ? new DayViewAdapterApi24()
                : new DayViewAdapter();
        // displayConfig already exists from its field initializer, so these two assignments
        // replace its initial state: disabled, with a scale of 1.0.
        displayConfig.enabled = false;
        displayConfig.scale = 1.0F;
        fontProvider = FontProvider.INSTANCE;
        alarmState = new PresetColorAdapter(0);
        // The timestamp is set to zero right after alarmState is built.
        alarmState.timestamp = 0L;
        lifecycleHooks = new w5_2(29);
        analytics = new tk();
        timeZoneHelper = new TimeZoneHelper();
        dateFormatter = new dv0(13);
        themeSettings = new bl(20);
        adConfig = new h0_2();
        // Each of these adConfig fields is set to null or false right after construction, so it
        // starts with none of them filled in.
        adConfig.y = null;
        adConfig.v = false;
        adConfig.w = null;
        adConfig.z = null;
        adConfig.x = null;
        // These fields have no initializers, so they are assigned here. Being final, they must
        // each be set exactly once in the constructor.
        scheduler = new Scheduler(1);
        colorPalette = new SimpleCache();
        notifier = new bl(11);
        sessionState = new SessionState(25);
        resourceLocator = new y50(29);
        networkMonitor = new yu();
        permissionChecker = new gp0(3);
        adTracker = new dx();
        localeSettings = new bl(22);
    }
}
