/*
 * Click handler shared by three controls, with action choosing the behaviour. Action 0 shows or
 * hides the target view to match a checkbox. On Android 12+ without exact alarm permission, it
 * also opens a confirm dialog whose OK button is another instance with action 2. Action 1 shows
 * the activity's selected time zone as "(offset) name", or clears both the label and the selection
 * when unchecked. Action 2 (any value other than 0 or 1) optionally saves the "do not ask again"
 * choice and opens the system page for exact alarms. Static flags in General carry state between
 * these steps.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.calendar.listeners.CalendarActionListener;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

import alarm.AlarmPermissions;

import java.util.TimeZone;

public final class ExactAlarmClickListener implements View.OnClickListener
{
    /**
     * Also decides how target is cast: a TextView for 0 and 1, a Dialog for anything else, so the
     * caller must pass the matching type.
     */
    public final int action;
    public final MainCategory activity;
    public final CheckBox checkBox;
    public final KeyEvent.Callback target;

    public ExactAlarmClickListener(final MainCategory activity, final CheckBox checkBox, final KeyEvent.Callback target, final int action)
    {
        this.action = action;
        this.activity = activity;
        this.checkBox = checkBox;
        this.target = target;
    }

    @Override
    public final void onClick(final View view)
    {
        final KeyEvent.Callback target = this.target;
        final CompoundButton checkBox = this.checkBox;
        final MainCategory activity = this.activity;
        switch (action)
        {
            case 0:
            {
                if (checkBox.isChecked()) {
                    ((TextView) target).setVisibility(View.VISIBLE);
                    if (!AlarmPermissions.canScheduleExactAlarms())
                    {
                        // dontAskExactAlarm holds the saved "do not ask again" choice. Action 2
                        // sets exactAlarmSettingsOpened once the settings page has been opened.
                        General.dontAskExactAlarm = General.prefs.getBoolean("SETTINGS_DO_NOT_ASK_AGAIN_EXACT_ALARM_PERMISSION", false);
                        // Any failure building or showing the dialog is swallowed, so the
                        // visibility change above still stands.
                        try {
                            // Ask for the exact alarm permission on Android 12 and later
                            if ((Build.VERSION.SDK_INT >= 31) && !General.dontAskExactAlarm && !General.exactAlarmSettingsOpened) {
                                final View inflate = View.inflate(activity, R.layout.dialog_dont_ask_ok_cancel, null);
                                final Dialog dialog = new Dialog(activity);
                                // 1 is Window.FEATURE_NO_TITLE; it must be requested before
                                // setContentView.
                                dialog.requestWindowFeature(1);
                                // Back and outside taps cannot close it, so only the two buttons
                                // end the dialog.
                                dialog.setCancelable(false);
                                dialog.setContentView(inflate);
                                final Window window = dialog.getWindow();
                                // -2 is WRAP_CONTENT for width and height, and 17 is
                                // Gravity.CENTER.
                                window.setLayout(-2, -2);
                                window.setGravity(17);
                                dialog.getWindow().getAttributes().dimAmount = 0.7f;
                                final TextView tvContent = dialog.findViewById(R.id.tvContent);
                                final Button btnOK = dialog.findViewById(R.id.btnOK);
                                final Button btnCancel = dialog.findViewById(R.id.btnCancel);
                                final CheckBox chkDoNotAskAgain = dialog.findViewById(R.id.chkDoNotAskAgain);
                                tvContent.setText(R.string.ask_schedule_exact_alarm_permission);
                                // OK reuses this class with action 2, passing the dialog's
                                // checkbox so its state can be saved and the dialog itself as the
                                // target to dismiss.
                                btnOK.setOnClickListener(new ExactAlarmClickListener(activity, chkDoNotAskAgain, dialog, 2));
                                // Cancel goes to a separate listener that is given the same
                                // checkbox and dialog.
                                btnCancel.setOnClickListener(new CalendarActionListener(chkDoNotAskAgain, dialog, 7, false));
                                dialog.show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                else {
                    ((TextView) target).setVisibility(View.GONE);
                }
                break;
            }
            case 1:
            {
                final TextView timeZoneView = (TextView) target;
                try {
                    if (checkBox.isChecked()) {
                        timeZoneView.setVisibility(View.VISIBLE);
                        // An empty zone means none chosen; falling back to the device zone gives
                        // the label something to look up.
                        if (activity.selectedTimeZone.isEmpty()) {
                            activity.selectedTimeZone = TimeZone.getDefault().getID();
                        }
                        final SearchEventData timeZoneByName = General.findTimeZoneByName(activity.selectedTimeZone);
                        String string = "";
                        // An unknown zone name leaves the label empty rather than showing a stale
                        // value.
                        if (timeZoneByName != null) {
                            string = "(" + timeZoneByName.offset + ") " + timeZoneByName.displayName;
                        }
                        timeZoneView.setText(string);
                    }
                    else {
                        // Clearing the selection here means a later settings save stores an empty
                        // zone.
                        activity.selectedTimeZone = "";
                        timeZoneView.setVisibility(View.GONE);
                        timeZoneView.setText("");
                    }
                } catch (Exception e2) {
                }
                break;
            }
            default:
            {
                try {
                    // Only a checked box is written; an unchecked box leaves any earlier saved
                    // choice as it was.
                    if (checkBox.isChecked()) {
                        final SharedPreferences.Editor edit = General.prefs.edit();
                        edit.putBoolean("SETTINGS_DO_NOT_ASK_AGAIN_EXACT_ALARM_PERMISSION", checkBox.isChecked());
                        edit.commit();
                    }
                    final Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    // The package URI points the settings page at this app's own permission.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    // Set only after startActivity returns. If it throws, the flag stays false and
                    // the dialog stays open, so the prompt can appear again on the next check.
                    General.exactAlarmSettingsOpened = true;
                    ((Dialog) target).dismiss();
                } catch (Exception e3) {
                }
                break;
            }
        }
    }
}
