/*
 * Routes clicks from many controls of a MainCategory screen. actionType, fixed at construction,
 * picks one action in onClick, so one instance serves one control. Actions rebuild the filter list
 * from General's filter arrays, open system settings for exact alarms and notifications, or start
 * CalendarActivity. Others open color pickers or dialogs, count taps for developer mode, start
 * export or import, show the consent flow, or dismiss the search dialog. State is shared through
 * the category's public fields, such as pendingViewId, pendingView, pendingKey, pendingColor,
 * devTapCount and permissionRequestCode, which are set here before the category method that
 * follows is called.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdsHelper;
import alarm.AlarmPermissions;
import permissions.NotificationStatus;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;
import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.y2_2;

import java.util.HashMap;

public final class MainCategoryClickListener implements View.OnClickListener {

    /**
     * Values 0 to 17 each have their own case; any other value dismisses the category's
     * searchDialog.
     */
    public final int actionType;
    /**
     * Supplies every view, setting and Context the cases use, and holds the state they write.
     */
    public final MainCategory category;

    public MainCategoryClickListener(MainCategory category, int actionType) {
        this.actionType = actionType;
        this.category   = category;
    }

    @Override
    public void onClick(View view) {

        switch (actionType) {

            case 0: // rebuild filter list
                {
                    // Filters are loaded before the selection and the name and key arrays are
                    // read. filterList is cleared first so repeated clicks don't stack duplicate
                    // rows.
                    General.loadFilters(category);
                    category.filterList.clear();
                    // The selection string is stored in filterEvent and split on commas. Keys are
                    // trimmed and compared case-insensitively, so "work, HOME" checks the rows
                    // keyed "Work" and "home".
                    String[] selected = (category.filterEvent = General.getSelectedFilters()).split(",");
                    // Loops over filterNames and indexes filterKeys by the same i, so filterKeys
                    // must be at least as long or the loop throws.
                    for (int i = 0; i < General.filterNames.length; i++) {
                        EventRecord item = new EventRecord();
                        item.key = General.filterKeys[i].trim();
                        item.title = General.filterNames[i].trim();
                        HashMap map = General.filterColors;
                        // A null or empty map gives "", but a key missing from a non-empty map
                        // gives null.
                        item.color = map != null && !map.isEmpty() ? (String) General.filterColors.get(item.key) : "";
                        item.checked = false;
                        for (int j = 0; j < selected.length; j++) {
                            if (item.key.equalsIgnoreCase(selected[j].trim())) {
                                item.checked = true;
                                break;
                            }
                        }
                        category.filterList.add(item);
                    }
                    // Each click builds a fresh adapter over the rebuilt list and stores it in
                    // category.listAdapter before attaching it.
                    CalendarListAdapter adapter = category.listAdapter = new CalendarListAdapter(category, category.filterList);
                    category.filterListView.setAdapter(adapter);
                    category.filterListView.invalidate();
                }
                break;

            case 1: // request missing alarm and notification permissions
                // The exact alarm settings screen exists only from Android S (API 31). On older
                // versions nothing starts here even when the check reports false.
                if (!AlarmPermissions.canScheduleExactAlarms() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent intentAlarm = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    // The "package:" URI points the settings screen at this app.
                    intentAlarm.setData(Uri.parse("package:" + category.getPackageName()));
                    category.startActivity(intentAlarm);
                }
                // The notification screen opens only when notifications are off, and may start
                // right after the alarm screen. Neither start is wrapped in a try, so a missing
                // settings activity throws.
                if (!new NotificationStatus(category).areEnabled()) {
                    Intent intent = new Intent();
                    // From Android O the standard EXTRA_APP_PACKAGE extra names the app. Older
                    // versions get the "app_package" and "app_uid" extras instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, category.getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", category.getPackageName());
                        intent.putExtra("app_uid", category.getApplicationInfo().uid);
                    }
                    category.startActivity(intent);
                }
                break;

            case 2: // open calendar
                // Spins the button one full turn in 500 ms at constant speed, without waiting for
                // the animation to end.
                category.calendarButton.animate().rotationBy(360.0F).setDuration(500L)
                        .setInterpolator(new LinearInterpolator()).start();
                // Settings are saved and the cell height recomputed before CalendarActivity
                // starts.
                General.saveSettings(category);
                General.computeCellHeight(category);
                category.startActivity(new Intent().setClass(category, CalendarActivity.class));
                // Called right after startActivity, so the enter and exit animations replace the
                // default transition.
                category.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case 3: // today back color text
                {
                    // The four pending fields are set before showColorPicker is called, with
                    // todayBackKey as the starting color.
                    category.pendingViewId = category.todayColorText.getId();
                    category.pendingView = category.todayColorText;
                    category.pendingKey = "tvTodayBackColor";
                    String color = category.pendingColor = category.todayBackKey;
                    MainCategory.showColorPicker(category, category.pendingViewId, color, R.string.fill_color);
                }
                break;

            case 4: // animation picker dialog
                {
                    // Builds a new themed dialog on each click from the animationpicker layout.
                    Dialog dialog = new Dialog(category, R.style.AlertDialogTheme);
                    dialog.setContentView(((LayoutInflater) category.getSystemService("layout_inflater"))
                            .inflate(R.layout.animationpicker, null, false));
                    TextView preview = (TextView) dialog.findViewById(R.id.tvPreview);
                    EditText timesInput = (EditText) dialog.findViewById(R.id.etTimes);
                    GridView effectGrid = (GridView) dialog.findViewById(R.id.gridAnimEffect);
                    Button okButton = (Button) dialog.findViewById(R.id.btnOK);
                    Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                    // The repeat field is prefilled with todayAnimationRepeat.
                    timesInput.setText(String.valueOf(category.todayAnimationRepeat));
                    // The preview shows the effect one-based, so todayAnimationEffect 0 shows "1".
                    preview.setText(String.valueOf(category.todayAnimationEffect + 1));
                    int backColor = General.parseColor(category.todayBackKey);
                    // A parsed color of 0 leaves the preview with its layout styling.
                    if (backColor != 0) {
                        General.styleTextView(preview, backColor, -1);
                    }
                    // A null transformation method shows the typed digits as entered.
                    timesInput.setTransformationMethod(null);
                    // The inflater is set on the adapter before the grid gets it.
                    AnimationEffectAdapter effectAdapter = new AnimationEffectAdapter();
                    effectAdapter.inflater = (LayoutInflater) category.getSystemService("layout_inflater");
                    effectGrid.setAdapter(effectAdapter);
                    // The show listener, text watcher, grid click listener and OK listener all
                    // share the same preview and input views and this category.
                    dialog.setOnShowListener(new SummaryShowListener(category, preview));
                    timesInput.addTextChangedListener(new CounterTextWatcher(timesInput, preview, category));
                    effectGrid.setOnItemClickListener(new CityItemClickListener(timesInput, preview, category));
                    okButton.setOnClickListener(new AnimationShareClickListener(category, timesInput, preview, dialog));
                    // Cancel dismisses the dialog; the dismiss listener set below handles the
                    // dismissal itself.
                    cancelButton.setOnClickListener(new DialogDismissListener(dialog, 7));
                    dialog.setOnDismissListener(new EmptyDismissListener());
                    dialog.show();
                }
                break;

            case 5: // dow text 1 click
                category.pendingViewId = category.dowText1.getId();
                category.pendingView = category.dowText1;
                // The view's tag must be a one-based Integer index into dowColorKeys, so tag 1
                // reads dowColorKeys[0]. A missing tag throws NullPointerException, and a tag of 0
                // throws ArrayIndexOutOfBoundsException.
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW1";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            // Cases 6 to 11 repeat case 5 for dowText2 to dowText7, with pendingKey "tvDOW2" to
            // "tvDOW7" and the same one-based tag rule.
            case 6: // dow text 2 click
                category.pendingViewId = category.dowText2.getId();
                category.pendingView = category.dowText2;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW2";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 7: // dow text 3 click
                category.pendingViewId = category.dowText3.getId();
                category.pendingView = category.dowText3;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW3";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 8: // dow text 4 click
                category.pendingViewId = category.dowText4.getId();
                category.pendingView = category.dowText4;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW4";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 9: // dow text 5 click
                category.pendingViewId = category.dowText5.getId();
                category.pendingView = category.dowText5;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW5";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 10: // dow text 6 click
                category.pendingViewId = category.dowText6.getId();
                category.pendingView = category.dowText6;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW6";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 11: // dow text 7 click
                category.pendingViewId = category.dowText7.getId();
                category.pendingView = category.dowText7;
                category.pendingColor = category.dowColorKeys[((Integer) category.pendingView.getTag()).intValue() - 1];
                category.pendingKey = "tvDOW7";
                MainCategory.showColorPicker(category,
                        category.pendingViewId, category.pendingColor,
                        R.string.fill_color);
                break;

            case 12: // more than 18 taps enable developer mode
                // The count lives on the category and is never reset here, so the 19th tap and
                // every later one repeat the block below.
                category.devTapCount++;
                if (category.devTapCount > 18) {
                    AdsHelper.adsDisabled = true;
                    // bannerView is a static field read directly, so it must already be set when
                    // the count passes 18.
                    AdsHelper.bannerView.setVisibility(View.GONE);
                    // Cell height is recomputed after the banner is hidden.
                    General.computeCellHeight(category);
                    Toast.makeText(category, "Developer mode enabled.", Toast.LENGTH_SHORT).show();
                }
                break;

            case 13: // notification alarm permissions
                // Unlike case 1, both screens open without checking the current permission state.
                // An exception from either start is swallowed; a missing exact alarm screen still
                // lets the notification screen open.
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        Intent intentAlarm = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        intentAlarm.setData(Uri.parse("package:" + category.getPackageName()));
                        try {
                            // This inner catch takes only ActivityNotFoundException; any other
                            // failure falls to the outer catch and skips the notification screen.
                            category.startActivity(intentAlarm);
                        } catch (ActivityNotFoundException e) {
                        }
                    }

                    // Builds the same notification settings intent as case 1.
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, category.getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", category.getPackageName());
                        intent.putExtra("app_uid", category.getApplicationInfo().uid);
                    }
                    category.startActivity(intent);
                } catch (Exception e) {
                }
                break;

            case 14: // export events
                // Code 1 is stored on the category before startExport runs; import below stores 2.
                category.permissionRequestCode = 1;
                category.startExport();
                break;

            case 15: // import events
                category.permissionRequestCode = 2;
                category.startImport();
                break;

            case 16: // clear custom events
                try {
                    View content = View.inflate(category, R.layout.dialog_ok_cancel, null);
                    Dialog dialog = new Dialog(category);
                    // Feature 1 is Window.FEATURE_NO_TITLE. With setCancelable(false), the dialog
                    // can be closed only through its buttons.
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(false);
                    dialog.setContentView(content);
                    Window window = dialog.getWindow();
                    // -2 is WRAP_CONTENT for both sides, and gravity 17 is Gravity.CENTER.
                    window.setLayout(-2, -2);
                    window.setGravity(17);
                    // Dims what lies behind the dialog to 70 percent.
                    dialog.getWindow().getAttributes().dimAmount = 0.7F;
                    TextView contentText = (TextView) dialog.findViewById(R.id.tvContent);
                    Button okButton = (Button) dialog.findViewById(R.id.btnOK);
                    Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                    contentText.setText(R.string.clear_custom_events);
                    // OK passes the dialog to CategoryDialogClickListener with action 1; Cancel
                    // uses DialogDismissListener with code 3.
                    okButton.setOnClickListener(new CategoryDialogClickListener(category, dialog, 1));
                    cancelButton.setOnClickListener(new DialogDismissListener(dialog, 3));
                    dialog.show();
                } catch (Exception e) {
                }
                break;

            case 17: { // consent form
                try {
                    // The result is stored in ConsentUtils.consentInformation before
                    // requestConsentAndShowAds runs. Any exception, including a failed cast, is
                    // swallowed and nothing is shown.
                    ConsentUtils.consentInformation = (y2_2) ((b7_2) c_2.c(category).h).b();
                    ConsentUtils.consentInformation.b();
                    ConsentUtils.requestConsentAndShowAds(category);
                } catch (Exception e) {
                }
                break;
            }

            default: // dismiss dialog
                // Throws NullPointerException if searchDialog has not been created.
                category.searchDialog.dismiss();
                break;
        }

    }
}
