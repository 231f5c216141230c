/*
 * Save handler for the settings dialog. It reads every control and writes the values to
 * General.prefs in one synchronous commit. It then reloads time zone, badge, widgets, calendar
 * type, locale and filters from General and reschedules the daily notification when needed. Last,
 * it restarts the activity so everything is applied. Spinner indexes become stored strings through
 * General's value arrays, so each array must line up with its spinner's items. lastOpenTs is
 * compared with the new notification time to decide whether the last-open stamp is reset and the
 * notification rescheduled.
 */
package app.calendar.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import strings.StringUtils;
import com.google.android.material.slider.Slider;
import com.jaredrummler.materialspinner.MaterialSpinner;

import alarm.AlarmScheduler;

public final class SettingsSaveListener implements View.OnClickListener {

    public final MainCategory activity;
    public final MaterialSpinner startDowSpinner;
    public final MaterialSpinner moreOnCalendarSpinner;
    public final MaterialSpinner hemisphereSpinner;
    public final MaterialSpinner darkModeSpinner;
    public final MaterialSpinner languageSpinner;
    public final MaterialSpinner calendarTypeSpinner;
    public final CheckBox lockTimeZoneBox;
    public final CheckBox clearBadgeBox;
    public final CheckBox showNotificationBox;
    public final CheckBox biometricBox;
    public final CheckBox notificationSoundBox;
    public final CheckBox moonPhaseBox;
    public final CheckBox weekOfYearBox;
    public final CheckBox zodiacBox;
    public final Slider daysSlider;
    public final CheckBox originalColorBox;
    public final TextView notificationTimeView;
    /**
     * Compared case-insensitively with the notification time taken from notificationTimeView's
     * tag.
     */
    public final String lastOpenTs;
    public final Dialog dialog;

    public SettingsSaveListener(
            final MainCategory activity, final MaterialSpinner startDowSpinner,
            final MaterialSpinner moreOnCalendarSpinner, final MaterialSpinner hemisphereSpinner,
            final MaterialSpinner darkModeSpinner, final MaterialSpinner languageSpinner,
            final MaterialSpinner calendarTypeSpinner, final CheckBox lockTimeZoneBox,
            final CheckBox clearBadgeBox, final CheckBox showNotificationBox,
            final CheckBox biometricBox, final CheckBox notificationSoundBox,
            final CheckBox moonPhaseBox, final CheckBox weekOfYearBox, final CheckBox zodiacBox,
            final Slider daysSlider, final CheckBox originalColorBox,
            final TextView notificationTimeView, final String lastOpenTs, final Dialog dialog)
    {
        this.activity = activity;
        this.startDowSpinner = startDowSpinner;
        this.moreOnCalendarSpinner = moreOnCalendarSpinner;
        this.hemisphereSpinner = hemisphereSpinner;
        this.darkModeSpinner = darkModeSpinner;
        this.languageSpinner = languageSpinner;
        this.calendarTypeSpinner = calendarTypeSpinner;
        this.lockTimeZoneBox = lockTimeZoneBox;
        this.clearBadgeBox = clearBadgeBox;
        this.showNotificationBox = showNotificationBox;
        this.biometricBox = biometricBox;
        this.notificationSoundBox = notificationSoundBox;
        this.moonPhaseBox = moonPhaseBox;
        this.weekOfYearBox = weekOfYearBox;
        this.zodiacBox = zodiacBox;
        this.daysSlider = daysSlider;
        this.originalColorBox = originalColorBox;
        this.notificationTimeView = notificationTimeView;
        this.lastOpenTs = lastOpenTs;
        this.dialog = dialog;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public final void onClick(final View v)
    {
        final int selectedStartDow = startDowSpinner.selectedIndex;
        final int selectedMoreOn = moreOnCalendarSpinner.selectedIndex;
        final int selectedHemisphere = hemisphereSpinner.selectedIndex;
        final int selectedDarkMode = darkModeSpinner.selectedIndex;
        final int selectedLanguage = languageSpinner.selectedIndex;
        // A hidden calendar type spinner saves index 0, the first entry of calendarTypeValues.
        final int selectedCalendarType = (calendarTypeSpinner.getVisibility() == View.VISIBLE)
                ? calendarTypeSpinner.selectedIndex
                : 0;
        final boolean timeZoneLocked = lockTimeZoneBox.isChecked();
        // An unlocked zone is always saved as empty; only a checked lock box keeps
        // activity.selectedTimeZone.
        if (!timeZoneLocked) {
            activity.selectedTimeZone = "";
        }
        activity.selectedTimeZone = activity.selectedTimeZone.trim();

        // Read before any write so it holds the old zone; comparing after the commit would always
        // find them equal.
        final String previousTimeZone = General.prefs.getString("SETTINGS_TIME_ZONE", General.defaultTimeZoneId).trim().trim();
        final SharedPreferences.Editor editor = General.prefs.edit();

        // Core
        editor.putString("SETTINGS_START_DOW", String.valueOf(selectedStartDow + 1));
        // An index outside a value array throws here, before commit, so nothing is saved.
        editor.putString("SETTINGS_SHOW_MORE_ON_CALENDAR", General.showMoreValues[selectedMoreOn]);
        editor.putBoolean("SETTINGS_CLEAR_BADGE_AFTER_READ", clearBadgeBox.isChecked());
        editor.putBoolean("SETTINGS_SHOW_NOTIFICATION", showNotificationBox.isChecked());
        editor.putBoolean("SETTINGS_ENABLE_BIOMETRIC", biometricBox.isChecked());
        editor.putBoolean("SETTINGS_NOTIFICATION_SOUND", notificationSoundBox.isChecked());
        editor.putBoolean("SETTINGS_SHOW_MOON_PHASE", moonPhaseBox.isChecked());
        editor.putBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", weekOfYearBox.isChecked());
        editor.putBoolean("SETTINGS_SHOW_ZODIAC", zodiacBox.isChecked());
        editor.putBoolean("SETTINGS_LOCK_TIME_ZONE", timeZoneLocked);
        editor.putString("SETTINGS_TIME_ZONE", activity.selectedTimeZone);

        // Google
        editor.putBoolean("SETTINGS_SHOW_GOOGLE_CALENDAR", activity.googleCalendarCheck.isChecked());
        editor.putString("SETTINGS_GOOGLE_ACCOUNT", activity.googleAccountSpinner.getText().toString());
        editor.putInt("SETTINGS_GOOGLE_SHOW_NEXT_NO_OF_DAYS", (int) daysSlider.c0());
        editor.putBoolean("SETTINGS_GOOGLE_USE_ORIGINAL_COLOR", originalColorBox.isChecked());

        // The saved time comes from the view's tag, which must be a String, not from its displayed
        // text.
        final String notificationTime = ((String) notificationTimeView.getTag()).trim();
        editor.putString("SETTINGS_NOTIFICATION_TIME", notificationTime);
        final String hemisphere = General.hemisphereValues[selectedHemisphere];
        editor.putString("SETTINGS_HEMISPHERE", hemisphere);
        final String theme = General.themeValues[selectedDarkMode];
        editor.putString("SETTINGS_DARK_MODE_STATE", theme);

        // Calendar type and language
        final String calendarType = General.calendarTypeValues[selectedCalendarType];
        editor.putString("SETTINGS_CALENDAR_TYPE", calendarType);
        // The language spinner's index selects the code from General.localeCodes; the same string
        // is parsed into currentLocale after the commit.
        final String language = (String) General.localeCodes.get(selectedLanguage);
        editor.putString("SETTINGS_LANGUAGE", language);

        // With Google shown, a non-empty saved filter list without GOOGLE gets ",GOOGLE" added to
        // it once. An empty list stays empty, and turning Google off removes nothing.
        if (activity.googleCalendarCheck.isChecked()) {
            activity.filterEvent = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
            if (!activity.filterEvent.isEmpty() && !activity.filterEvent.contains("GOOGLE")) {
                activity.filterEvent = StringUtils.appendAll(new StringBuilder(), activity.filterEvent, ",GOOGLE");
                editor.putString("SETTINGS_FILTER_EVENT", activity.filterEvent);
            }
        }

        // The same test runs again below: the stamp reset must go into this commit, while the
        // reschedule has to wait until the settings are reloaded.
        if (!previousTimeZone.equalsIgnoreCase(activity.selectedTimeZone)
                || !lastOpenTs.equalsIgnoreCase(notificationTime)) {
            editor.putString("SETTINGS_LAST_OPEN_TS", "");
        }

        // commit is synchronous, so the reload calls below read the values just written.
        editor.commit();

        General.loadTimeZone(activity);
        General.updateBadge(activity);
        General.updateAllWidgets(activity);
        General.calendarType = General.getCalendarType();
        General.currentLocale = General.parseLocale(language);
        General.loadFilterOptions(activity);

        if (!previousTimeZone.equalsIgnoreCase(activity.selectedTimeZone)
                || !lastOpenTs.equalsIgnoreCase(notificationTime)) {
            // Only a changed zone or notification time reschedules the daily notification, after
            // the new settings are loaded.
            AlarmScheduler.schedule(activity, "ACTION_DAILY_NOTIFICATION", null);
        }

        // Finishing and relaunching with the same intent rebuilds the screen under the new locale,
        // theme and settings.
        activity.finish();
        activity.startActivity(activity.getIntent());
        dialog.dismiss();
    }

}
