/*
 * Dispatches a view click to one of several UI actions, chosen by an integer mode fixed at
 * construction, with two untyped slots, target and extra, that each mode casts to the types it
 * needs. The actions cover confirming a preset in a colour picker dialog, closing an event dialog,
 * copying text to the clipboard, handing a helper to a callback, and opening a colour picker for
 * the moon fill. They also cover resetting a theme preview to its defaults, saving theme settings
 * to shared preferences and restarting, recording an exact-alarm prompt answer, and showing or
 * hiding calendar account controls; any other mode toggles a list record. The reset and the save
 * meet through fields on a MainCategory activity: the reset writes default colour strings into
 * those fields and repaints the preview, and the save reads the same fields back into preferences.
 * Nothing is kept between clicks except state stored on the objects held in target and extra.
 */
package app.calendar.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appset.CombinedHelper;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.MoonDayView;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import app.calendar.ui.CalendarListAdapter;
import app.calendar.ui.EventRecord;
import app.calendar.ui.PickerCallback;
import app.calendar.ui.ResetConfirmListener;
import app.calendar.ui.SearchEventAdapter;
import colors.ColorMath;
import listeners.ColorPickerDialog;
import permissions.PermissionChecker;

public final class CalendarActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 9 each have their own branch and every other
     * value toggles an EventRecord.
     */
    public final int mode;
    /**
     * Second argument for the mode's action; its type depends on mode, for example a
     * ColorPanelView in mode 0, the text to copy in mode 2, a CheckBox in modes 6, 7 and 9, and a
     * Dialog in mode 5.
     */
    public final Object extra;
    /**
     * Object the action works on: mode 0 needs a ColorPickerDialog, modes 4, 6 and 8 a
     * MainCategory, and mode 5 a ResetConfirmListener. A mismatched type makes onClick throw
     * ClassCastException at the cast, except where the cast sits inside a try.
     */
    public final Object target;

    /**
     * Takes target first, then mode and extra; the four-argument constructor below sets the same
     * fields from a different argument order.
     */
    public CalendarActionListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Runs the action for mode; each branch returns on its own, so exactly one action runs per
     * click.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Target is the dialog owning the preset grid, and extra is the ColorPanelView
                // whose colour becomes pickedColor when the preset is first selected.
                ColorPickerDialog picker = (ColorPickerDialog)this.target;
                // A panel's tag is set to Boolean true only for the currently selected preset by
                // the loop below, so a first click on a preset selects it and a second click on
                // the same preset takes the confirm path after this block. A view with no Boolean
                // tag counts as unselected.
                if (!(view.getTag() instanceof Boolean) || !(Boolean)view.getTag()) {
                    // mark the clicked preset as selected
                    picker.pickedColor = ((ColorPanelView) extra).getColor();
                    // -1 clears the selection in the preset adapter, so its items redraw with
                    // nothing marked while a preset panel is chosen.
                    picker.presetAdapter.selectedPosition = -1;
                    picker.presetAdapter.notifyDataSetChanged();
                    // Walks every preset cell so that only the clicked panel shows the check mark
                    // and carries a true tag; all other cells are cleared.
                    for (int i = 0; i < picker.presetContainer.getChildCount(); i++) {
                        FrameLayout container = (FrameLayout) picker.presetContainer.getChildAt(i);
                        ColorPanelView panel = (ColorPanelView) container.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view);
                        ImageView imageView = (ImageView) container.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_image_view);
                        // Resource id 0 removes the image, so unselected cells show no check mark.
                        imageView.setImageResource(panel == view ? com.jaredrummler.android.colorpicker.R.drawable.cpv_preset_checked : 0);
                        if (panel == view && ColorMath.luminance(panel.getColor()) >= 0.65d || Color.alpha(panel.getColor()) <= 165) {
                            imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        } else {
                            imageView.setColorFilter(null);
                        }
                        // Storing the comparison result as the tag is what the check at the top of
                        // this branch reads on the next click.
                        panel.setTag(panel == view);
                    }
                    return;
                }
                // clicked preset is already selected
                ColorPickerDialog.updateColorPreview(picker, picker.pickedColor);
                // Runs after the preview update, so the confirmed colour is in the preview before
                // the panel is hidden.
                picker.setPanelVisible(false, false);
                return;


            case 1:
                EditText label = (EditText) extra;
                CalendarActivity calendarActivity = (CalendarActivity) target;
                // Hides the keyboard for the label field first, then dismisses the activity's
                // event dialog; no text is read or saved here.
                General.hideKeyboard(calendarActivity, label);
                calendarActivity.eventDialog.dismiss();
                return;


            case 2:
                // copy the text to the clipboard
                SearchEventAdapter searchEventAdapter = (SearchEventAdapter) target;
                Context context = null;
                // Any exception in the copy, the button refresh or the toast is swallowed, so a
                // failure ends the click silently and the steps after it, such as the toast, are
                // skipped.
                try {
                    // The clip label is General.appPackage. The ClipData is kept on the adapter
                    // as well as set on the clipboard.
                    searchEventAdapter.data = ClipData.newPlainText(General.appPackage, (String) extra);
                    searchEventAdapter.cm.setPrimaryClip(searchEventAdapter.data);
                    context = searchEventAdapter.context;
                    // Only a CalendarActivity context gets its action buttons refreshed; other
                    // contexts still reach the toast.
                    if (context instanceof CalendarActivity) {
                        ((CalendarActivity) context).updateActionButtons();
                    }
                    context = searchEventAdapter.context;
                    General.showToast(context, context.getResources().getString(R.string.item_copied_to_clipboard), 1);
                } catch (Exception e) {
                }
                return;


            case 3:
                // Passes the helper held in target to the callback in extra; nothing else happens
                // in this mode.
                CombinedHelper helper = (CombinedHelper) target;
                PickerCallback callback = (PickerCallback) extra;
                callback.onPicked(helper);
                return;


            case 4:
                MoonDayView moonView = (MoonDayView) extra;
                MainCategory mainCatObj = (MainCategory) target;
                // Records the moon view's id, the view and the key name in the activity's pending
                // fields before opening the picker, and seeds the pending value with the current
                // moon fill colour string.
                mainCatObj.colorTargetId = moonView.getId();
                mainCatObj.pendingView = moonView;
                mainCatObj.pendingKey = "mdvMoonFillColor";

                mainCatObj.pendingColorValue = mainCatObj.moonFillKey;

                MainCategory.showColorPicker(mainCatObj, mainCatObj.colorTargetId, mainCatObj.pendingColorValue, R.string.fill_color);
                return;


            case 5:
                // Resets the theme preview to its defaults; the steps and their failure rules are
                // described on applyTheme.
                applyTheme(view);
                return;


            case 6:
                // save the theme settings and restart the activity
                SharedPreferences.Editor editor = General.prefs.edit();
                MainCategory mainCatObj1 = (MainCategory) target;
                // Theme colour keys get keyPrefix, so each prefix keeps its own theme. Indices 0
                // to 6 run Sunday to Saturday, so dowColorKeys must hold at least seven
                // entries or this throws before anything is saved.
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_SUN").toString(), mainCatObj1.dowColorKeys[0]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_MON").toString(), mainCatObj1.dowColorKeys[1]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_TUE").toString(), mainCatObj1.dowColorKeys[2]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_WED").toString(), mainCatObj1.dowColorKeys[3]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_THU").toString(), mainCatObj1.dowColorKeys[4]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_FRI").toString(), mainCatObj1.dowColorKeys[5]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_BACKCOLOR_SAT").toString(), mainCatObj1.dowColorKeys[6]);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_DOW_TITLE_TEXTCOLOR").toString(), mainCatObj1.dowTitleTextKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_DOW_TITLE_BACKCOLOR").toString(), mainCatObj1.dowTitleBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_CELL_OTHER_MONTH_BACKCOLOR").toString(), mainCatObj1.otherMonthBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_CELL_PAST_DATE_BACKCOLOR").toString(), mainCatObj1.pastDateBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_CELL_TODAY_BACKCOLOR").toString(), mainCatObj1.todayBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MOON_PHASE_FILLCOLOR").toString(), mainCatObj1.moonFillKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MOON_PHASE_BORDERCOLOR").toString(), mainCatObj1.moonBorderKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_STATUSBAR_BACKCOLOR").toString(), mainCatObj1.mainStatusKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_BACKCOLOR").toString(), mainCatObj1.mainPageBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_SWIPE_HEADER_TEXTCOLOR").toString(), mainCatObj1.headerTextKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_SWIPE_CONTENT_TEXTCOLOR").toString(), mainCatObj1.contentTextKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_LINECOLOR").toString(), mainCatObj1.mainLineKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_STATUSBAR_BACKCOLOR").toString(), mainCatObj1.calStatusBarKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_MONTH_YEAR_TITLE_BACKCOLOR").toString(), mainCatObj1.monthYearBackKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_MONTH_YEAR_TITLE_TEXTCOLOR").toString(), mainCatObj1.monthYearTextKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_TODAY_TEXTCOLOR").toString(), mainCatObj1.todayTextKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_LINECOLOR").toString(), mainCatObj1.calLineKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_CAL_BUTTON_BACKCOLOR").toString(), mainCatObj1.calButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_MENU_BUTTON_BACKCOLOR").toString(), mainCatObj1.menuButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_SEARCH_BUTTON_TEXTCOLOR").toString(), mainCatObj1.searchIconKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_SHARE_BUTTON_TEXTCOLOR").toString(), mainCatObj1.shareIconKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_DRAWER_HANDLE_TEXTCOLOR").toString(), mainCatObj1.drawerIconKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_CALENDAR_ADD_EVENT_BUTTON_BACKCOLOR").toString(), mainCatObj1.addEventButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_FILTER_BUTTON_BACKCOLOR").toString(), mainCatObj1.filterButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_SETTINGS_BUTTON_BACKCOLOR").toString(), mainCatObj1.settingsButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_THEME_BUTTON_BACKCOLOR").toString(), mainCatObj1.themeButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_SHARE_BUTTON_BACKCOLOR").toString(), mainCatObj1.shareButtonKey);
                editor.putString(new StringBuilder().append(mainCatObj1.keyPrefix).append("SETTINGS_THEME_MAIN_PAGE_RATE_BUTTON_BACKCOLOR").toString(), mainCatObj1.rateButtonKey);
                // The four widget colour keys and the settings below carry no prefix, so they are
                // shared across every keyPrefix.
                editor.putString("SETTINGS_WIDGET_TODAY_CLOCK_TEXTCOLOR", mainCatObj1.clockColorKey);
                editor.putString("SETTINGS_WIDGET_TODAY_AMPM_TEXTCOLOR", mainCatObj1.ampmColorKey);
                editor.putString("SETTINGS_WIDGET_TODAY_WEEKDAY_TEXTCOLOR", mainCatObj1.weekdayColorKey);
                editor.putString("SETTINGS_WIDGET_TODAY_SYNC_TINTCOLOR", mainCatObj1.syncColorKey);
                // Extra must be the past-date CheckBox here; its current state is stored as it is.
                editor.putBoolean("SETTINGS_GRAYED_PAST_DATE", ((CheckBox) extra).isChecked());
                editor.putInt("SETTINGS_TODAY_ANIMATION_EFFECT", mainCatObj1.todayAnimationEffect);
                editor.putInt("SETTINGS_TODAY_ANIMATION_REPEAT_COUNT", mainCatObj1.todayAnimationRepeat);
                editor.putInt("SETTINGS_DAY_NUMBER_TEXT_SIZE", mainCatObj1.dayNumberTextSize);
                editor.putInt("SETTINGS_MAX_EVENT_PER_DAY", mainCatObj1.maxEventPerDay);
                // Commit is synchronous, so the values are stored before the activity finishes and
                // is started again from its own intent.
                editor.commit();
                mainCatObj1.finish();
                mainCatObj1.startActivity(mainCatObj1.getIntent());
                return;


            case 7:
                CheckBox checkBox = (CheckBox) extra;
                try {
                    // The do-not-ask flag is written only when the box is checked; an unchecked
                    // box leaves any earlier stored value as it is.
                    if (checkBox.isChecked()) {
                        SharedPreferences.Editor editor2 = General.prefs.edit();
                        editor2.putBoolean("SETTINGS_DO_NOT_ASK_AGAIN_EXACT_ALARM_PERMISSION", checkBox.isChecked());
                        editor2.commit();
                    }
                    // The prompt counts as handled for this run whether or not the box was
                    // checked, and the dialog in target is then dismissed; an exception before
                    // this point skips both.
                    General.exactAlarmPromptHandled = true;
                    ((Dialog) target).dismiss();
                } catch (Exception e3) {
                }
                return;


            case 8:
                MainCategory mainCatObj3 = (MainCategory) target;
                // Unchecking only hides the account layout. Checking stores request code 33 on the
                // activity and then asks for calendar permission.
                if (mainCatObj3.googleCalendarCheck.isChecked()) {
                    mainCatObj3.permissionRequestCode = 33;
                    mainCatObj3.requestCalendarPermission(mainCatObj3.googleCalendarCheck.isChecked());
                    // Accounts are loaded only if READ_CALENDAR is already granted at this moment;
                    // when it is not, the branch returns with the layout left as it was and the
                    // box still checked.
                    if (PermissionChecker.check(mainCatObj3, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
                        mainCatObj3.populateGoogleAccounts(mainCatObj3.googleAccountSpinner, (String) extra);
                        // With at least one entry the layout is shown; an empty result unchecks
                        // the box, hides the layout and shows a toast.
                        if (mainCatObj3.googleAccountSpinner.length() > 0) {
                            mainCatObj3.googleCalendarLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        mainCatObj3.googleCalendarCheck.setChecked(false);
                        mainCatObj3.googleCalendarLayout.setVisibility(View.GONE);
                        General.showToast(mainCatObj3, mainCatObj3.getString(R.string.no_google_account_found), 3);
                        return;
                    }
                    return;
                }
                mainCatObj3.googleCalendarLayout.setVisibility(View.GONE);
                return;


            case 9:
                boolean checked2;
                try {
                    // If the CheckBox cast or read fails, the click returns and the spinner is
                    // left untouched.
                    checked2 = ((CheckBox) extra).isChecked();
                } catch (Exception e6) {
                    return;
                }
                MaterialSpinner googleListSpinner = (MaterialSpinner) target;
                try {
                    // The spinner's visibility tracks the box: visible when checked, gone when
                    // not.
                    if (checked2) {
                        googleListSpinner.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        googleListSpinner.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e5) {
                    return;
                }


            // Any mode other than 0 to 9 ends here: it flips checked on the record and redraws the
            // list.
            default:
                ((EventRecord) extra).checked ^= true;
                ((CalendarListAdapter) target).notifyDataSetChanged();
                return;
        }
    }


    /**
     * Sets the same three fields as the first constructor, taking extra first and target second;
     * the boolean is not read.
     */
    public CalendarActionListener(Object extra, Object target, int mode, boolean unused) {
        this.mode = mode;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Resets every theme field on the activity held by the ResetConfirmListener to its default,
     * repaints the preview views that listener holds, restyles the buttons, restarts the today
     * animation and finally dismisses the Dialog in extra. Most steps share one try and each
     * button has its own; an exception in any of them returns at once, so every later step,
     * including the dismiss, is skipped.
     */
    private void applyTheme(View v) {
        ResetConfirmListener listener = (ResetConfirmListener) this.target;
        MainCategory mainCatObj4 = listener.activity;
        try {
            // Defaults come from string resources. These fields are the ones mode 6 saves, so the
            // reset only reaches preferences when that save runs on this activity.
            mainCatObj4.mainStatusKey = mainCatObj4.getResources().getString(R.string.default_main_page_statusbar_backcolor);
            mainCatObj4.mainPageBackKey = mainCatObj4.getResources().getString(R.string.default_main_page_backcolor);
            mainCatObj4.headerTextKey = mainCatObj4.getResources().getString(R.string.default_main_page_swipe_header_textcolor);
            mainCatObj4.contentTextKey = mainCatObj4.getResources().getString(R.string.default_main_page_swipe_content_textcolor);
            mainCatObj4.mainLineKey = mainCatObj4.getResources().getString(R.string.default_main_page_linecolor);
            mainCatObj4.calStatusBarKey = mainCatObj4.getResources().getString(R.string.default_calendar_statusbar_backcolor);
            mainCatObj4.monthYearBackKey = mainCatObj4.getResources().getString(R.string.default_calendar_month_year_title_backcolor);
            mainCatObj4.monthYearTextKey = mainCatObj4.getResources().getString(R.string.default_calendar_month_year_title_textcolor);
            mainCatObj4.todayTextKey = mainCatObj4.getResources().getString(R.string.default_calendar_today_textcolor);
            mainCatObj4.calLineKey = mainCatObj4.getResources().getString(R.string.default_calendar_linecolor);
            mainCatObj4.otherMonthBackKey = mainCatObj4.getResources().getString(R.string.default_calendar_cell_other_month_backcolor);
            mainCatObj4.pastDateBackKey = mainCatObj4.getResources().getString(R.string.default_calendar_cell_past_date_backcolor);
            mainCatObj4.todayBackKey = mainCatObj4.getResources().getString(R.string.default_calendar_cell_today_backcolor);
            // The moon fill and border both take defaultMoonFillColor, not a string resource.
            mainCatObj4.moonFillKey = mainCatObj4.defaultMoonFillColor;
            mainCatObj4.moonBorderKey = mainCatObj4.defaultMoonFillColor;
            mainCatObj4.dowTitleBackKey = mainCatObj4.getResources().getString(R.string.default_calendar_dow_title_backcolor);
            mainCatObj4.dowTitleTextKey = mainCatObj4.getResources().getString(R.string.default_calendar_dow_title_textcolor);
            mainCatObj4.calButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_cal_button_backcolor);
            mainCatObj4.menuButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_menu_button_backcolor);
            mainCatObj4.searchIconKey = mainCatObj4.getResources().getString(R.string.default_calendar_search_button_textcolor);
            mainCatObj4.shareIconKey = mainCatObj4.getResources().getString(R.string.default_calendar_share_button_textcolor);
            mainCatObj4.drawerIconKey = mainCatObj4.getResources().getString(R.string.default_calendar_drawer_handle_textcolor);
            mainCatObj4.addEventButtonKey = mainCatObj4.getResources().getString(R.string.default_calendar_add_event_button_backcolor);
            mainCatObj4.filterButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_filter_button_backcolor);
            mainCatObj4.settingsButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_setting_button_backcolor);
            mainCatObj4.themeButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_theme_button_backcolor);
            mainCatObj4.shareButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_share_button_backcolor);
            mainCatObj4.rateButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_rate_button_backcolor);
            mainCatObj4.fbButtonKey = mainCatObj4.getResources().getString(R.string.default_main_page_fb_button_backcolor);
            // The animation and size settings take static defaults from General, and the
            // events-per-day limit is reset to 4.
            mainCatObj4.todayAnimationEffect = General.todayStartEffect;
            mainCatObj4.todayAnimationRepeat = General.todayStartRepeat;
            mainCatObj4.dayNumberTextSize = General.defaultDayNumberTextSize;
            mainCatObj4.maxEventPerDay = 4;
            mainCatObj4.clockColorKey = mainCatObj4.getResources().getString(R.string.default_widget_today_clock_textColor);
            mainCatObj4.ampmColorKey = mainCatObj4.getResources().getString(R.string.default_widget_today_ampm_textColor);
            mainCatObj4.weekdayColorKey = mainCatObj4.getResources().getString(R.string.default_widget_today_weekday_textColor);
            mainCatObj4.syncColorKey = mainCatObj4.getResources().getString(R.string.default_widget_today_sync_tintColor);
            // Moves both sliders to the reset values, then rebuilds the preview's indicator row
            // for 4 events per day.
            mainCatObj4.textSizeSlider.setSelectedValue(mainCatObj4.dayNumberTextSize);
            mainCatObj4.maxEventSlider.setSelectedValue(mainCatObj4.maxEventPerDay);
            mainCatObj4.buildIndicatorViews(listener.topPanel, mainCatObj4.maxEventPerDay);
            // From here each preview view is painted from the freshly reset fields, with every
            // colour string passed through parseColorSafe first.
            listener.datePanel.setBackgroundColor(General.parseColorSafe(mainCatObj4.mainStatusKey));
            listener.eventPanel.setBackgroundColor(General.parseColorSafe(mainCatObj4.mainPageBackKey));
            listener.titleText.setTextColor(General.parseColorSafe(mainCatObj4.headerTextKey));
            listener.subtitleText.setTextColor(General.parseColorSafe(mainCatObj4.contentTextKey));
            listener.monthPanel.setBackgroundColor(General.parseColorSafe(mainCatObj4.calStatusBarKey));
            listener.weekPanel.setBackgroundColor(General.parseColorSafe(mainCatObj4.monthYearBackKey));
            listener.monthLabel.setTextColor(General.parseColorSafe(mainCatObj4.monthYearTextKey));
            listener.yearLabel.setTextColor(General.parseColorSafe(mainCatObj4.todayTextKey));
            mainCatObj4.todayIcon.setColorFilter(General.parseColorSafe(mainCatObj4.todayTextKey));
            listener.clockRow.setBackgroundColor(General.parseColorSafe(mainCatObj4.dowTitleBackKey));
            listener.dateRow.setBackgroundColor(General.parseColorSafe(mainCatObj4.otherMonthBackKey));
            listener.clockTime.setTextColor(General.parseColorSafe(mainCatObj4.clockColorKey));
            listener.clockAmPm.setTextColor(General.parseColorSafe(mainCatObj4.ampmColorKey));
            listener.weekdayText.setTextColor(General.parseColorSafe(mainCatObj4.weekdayColorKey));
            listener.sunIcon.setColorFilter(General.parseColorSafe(mainCatObj4.syncColorKey));


            // For these cells a parsed value of 0 skips the call, so the view keeps whatever
            // background it already had.
            int clr = General.parseColorSafe(mainCatObj4.pastDateBackKey);
            if (clr != 0) {
                General.setRoundBackground(listener.moonIcon, clr);
            }

            // The today text gets the today cell colour, with white passed as the second colour.
            clr = General.parseColorSafe(mainCatObj4.todayBackKey);
            if (clr != 0) {
                General.styleTextView(mainCatObj4.todayColorText, clr, Color.WHITE);
            }

            clr = General.parseColorSafe(mainCatObj4.calLineKey);
            if (clr != 0) {
                General.setRoundBackground(listener.alarmIcon, clr);
            }
            // The main line colour feeds both the sync icon's round background and the main line
            // view.
            clr = General.parseColorSafe(mainCatObj4.mainLineKey);
            if (clr != 0) {
                General.setRoundBackground(listener.syncIcon, clr);
                mainCatObj4.mainLineView.setBackgroundColor(clr);
            }
            // A fill colour of 0 falls back to defaultMoonFillColor, and the fill and stroke then
            // share that one colour.
            clr = General.parseColorSafe(mainCatObj4.moonFillKey);
            if (clr == 0)
                clr = General.parseColorSafe(mainCatObj4.defaultMoonFillColor);

            // A failure in the moon setup is swallowed here, so it does not stop the rest of the
            // reset.
            try {
                // set moon color
                listener.moonDayView.fillColor = listener.moonDayView.strokeColor = clr;
                listener.moonDayView.setup(mainCatObj4.moonHemisphere, Color.WHITE, 3.2221);
            } catch (Exception e) {
            }

            // All seven day-of-week title texts take the same colour, the one returned by
            // getGrayedColor.
            mainCatObj4.dowTitleText1.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText2.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText3.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText4.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText5.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText6.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));
            mainCatObj4.dowTitleText7.setTextColor(General.parseColorSafe(MainCategory.getGrayedColor(mainCatObj4)));

            // The default array replaces dowColorKeys before the tint pass, and this array is what
            // mode 6 saves for Sunday to Saturday, indices 0 to 6.
            mainCatObj4.dowColorKeys = mainCatObj4.getResources().getStringArray(R.array.default_calendar_cell_backcolor);
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText1, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[0]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText2, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[1]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText3, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[2]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText4, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[3]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText5, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[4]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText6, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[5]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText7, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[6]));
            // Text colours are derived from the same seven day colours through contrastTextColor,
            // so each label's text follows its own background colour.
            mainCatObj4.dowText1.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[0])));
            mainCatObj4.dowText2.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[1])));
            mainCatObj4.dowText3.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[2])));
            mainCatObj4.dowText4.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[3])));
            mainCatObj4.dowText5.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[4])));
            mainCatObj4.dowText6.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[5])));
            mainCatObj4.dowText7.setTextColor(General.contrastTextColor(General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[6])));

            listener.iconLeft.setColorFilter(General.parseColorSafe(mainCatObj4.searchIconKey));
            listener.iconMiddle.setColorFilter(General.parseColorSafe(mainCatObj4.shareIconKey));
            listener.iconRight.setColorFilter(General.parseColorSafe(mainCatObj4.drawerIconKey));

            // Set line color
            General.setRoundBackground(listener.alarmIcon, General.parseColorSafe(mainCatObj4.calLineKey));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText1, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[0]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText2, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[1]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText3, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[2]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText4, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[3]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText5, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[4]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText6, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[5]));
            MainCategory.applyTint(mainCatObj4, mainCatObj4.dowText7, General.parseColorSafe(MainCategory.getDowColors(mainCatObj4)[6]));
            // Also unguarded: the main line colour is applied to both views even when it parses to
            // 0.
            General.setRoundBackground(listener.syncIcon, General.parseColorSafe(mainCatObj4.mainLineKey));
            mainCatObj4.mainLineView.setBackgroundColor(General.parseColorSafe(mainCatObj4.mainLineKey));
        } catch (Exception ignored) {
            return;
        }

        // Each button icon is styled in its own try, and a failure on one returns. That button and
        // every later one are left as they were, and the animation and the dialog are never
        // reached. The last argument is 11 for the first three buttons and 0 for the rest.
        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.firstButton, R.drawable.cal, mainCatObj4.calButtonKey, 11);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.secondButton, R.drawable.menu, mainCatObj4.menuButtonKey, 11);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.thirdButton, R.drawable.plus, mainCatObj4.addEventButtonKey, 11);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.fourthButton, R.drawable.setting, mainCatObj4.settingsButtonKey, 0);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.fifthButton, R.drawable.filter, mainCatObj4.filterButtonKey, 0);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.sixthButton, R.drawable.theme, mainCatObj4.themeButtonKey, 0);
        } catch (Exception ignored) {
            return;
        }
        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.seventhButton, R.drawable.shareapp, mainCatObj4.shareButtonKey, 0);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.eighthButton, R.drawable.like, mainCatObj4.rateButtonKey, 0);
        } catch (Exception ignored) {
            return;
        }

        try {
            MainCategory.setButtonIcon(mainCatObj4, listener.ninthButton, R.drawable.fb, mainCatObj4.fbButtonKey, 0);
            // The check box takes General.grayPastDates, not a reset default.
            listener.reminderCheck.setChecked(General.grayPastDates);
            // Shows the effect one-based, then a dash, then the repeat count; effect 2 with repeat
            // 3 reads "3-3".
            mainCatObj4.animRepeatText.setText(String.valueOf(mainCatObj4.todayAnimationEffect + 1) + "-" + String.valueOf(mainCatObj4.todayAnimationRepeat));

            // Stops any running animation first, so a new one does not start while the old one
            // still plays on the today text.
            if (mainCatObj4.activeAnimation != null)
                mainCatObj4.activeAnimation.stop(true);

            // A repeat count of 0 leaves no animation running after the stop above; any positive
            // count starts a new one on the today text.
            if (mainCatObj4.todayAnimationRepeat > 0) {
                // play now
                mainCatObj4.activeAnimation = General.playAnimation(mainCatObj4.todayColorText, mainCatObj4.todayAnimationEffect, mainCatObj4.todayAnimationRepeat);
            }

            // Force redraw
            listener.firstButton.invalidate();
            listener.secondButton.invalidate();
            listener.thirdButton.invalidate();
            listener.fourthButton.invalidate();
            listener.fifthButton.invalidate();
            listener.sixthButton.invalidate();
            listener.seventhButton.invalidate();
            listener.eighthButton.invalidate();
            listener.ninthButton.invalidate();
            ((Dialog) this.extra).dismiss();
        } catch (Exception ignored) {
        }
    }

}
