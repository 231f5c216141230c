/*
 * Handles every button and icon click in the calendar's entry dialog, choosing the behaviour from
 * the action code fixed at construction. Cancel actions dismiss the dialog. Reset actions clear a
 * colour swatch and the activity's selectedColor. Colour-pick actions record on the activity which
 * view the picker result belongs to, then open the picker. The add-entry action rebuilds the
 * dialog from its layout, resets the per-entry state and attaches fresh listeners to the new
 * views, including two more instances of this class for reset and pick, before showing it. All
 * state is read from and written to the shared CalendarActivity, so the other listeners see the
 * same values.
 */
package app.calendar.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import appset.CombinedHelper;
import app.calendar.listeners.CalendarActionListener;
import dayview.DayViewAdapter;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Calendar;

/**
 * Generic click listener for calendar mode actions.
 */
public final class CalendarClickListener implements View.OnClickListener {

    /**
     * Action codes passed to the constructor. Any value not matched by a case falls through to the
     * default branch, which behaves exactly like ACTION_EDIT_COLOR_PICK. ACTION_MODE_CANCEL and
     * ACTION_EDIT_CANCEL do the same thing.
     */
    private static final int ACTION_MODE_CANCEL = 0;
    private static final int ACTION_RESET_COLOR = 1;
    private static final int ACTION_COLOR_PICK = 2;
    private static final int ACTION_ADD_ENTRY = 3;
    private static final int ACTION_LIST_RESET_COLOR = 4;
    private static final int ACTION_LIST_COLOR_PICK = 5;
    private static final int ACTION_EDIT_CANCEL = 6;
    private static final int ACTION_EDIT_RESET_COLOR = 7;
    private static final int ACTION_EDIT_COLOR_PICK = 8;

    public final CalendarActivity activity;
    /**
     * Fixed for the listener's lifetime, so each clickable view needs its own instance with its
     * own code.
     */
    public final int action;

    public CalendarClickListener(CalendarActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        CalendarActivity a = activity;
        // Every branch works through the activity's public fields, so the views and dialog named
        // in a branch must already have been assigned, as the add-entry branch does, before that
        // branch can run.
        switch (action) {
            case ACTION_MODE_CANCEL:
                a.eventDialog.dismiss();
                break;

            case ACTION_RESET_COLOR:
                // A background of 0 is a fully transparent colour int. Clearing selectedColor as
                // well means the next colour pick opens on white.
                a.setColorBackground(a.headerIcon, 0);
                a.headerIcon.invalidate();
                a.addRangeColorIcon.setVisibility(View.GONE);
                a.selectedColor = "";
                break;

            case ACTION_COLOR_PICK:
                // calendarMode takes the swatch's view id, and pendingView and pendingTarget name
                // where the result goes. All three must be set before showColorPicker so the
                // picked colour can be routed back to the range dialog's header swatch.
                a.calendarMode = a.headerIcon.getId();
                a.pendingView = a.headerIcon;
                a.pendingTarget = "ivColorAddRange";
                // If the current selection parses to a real, non-transparent colour, the picker
                // opens on it; otherwise it opens on white as a hex string.
                if (General.parseColorSafe(a.selectedColor) != Color.TRANSPARENT)
                    CalendarActivity.showColorPicker(a, a.calendarMode, a.selectedColor);
                else
                    CalendarActivity.showColorPicker(a, a.calendarMode, General.colorToHex(Color.WHITE));
                break;

            case ACTION_ADD_ENTRY:
                // The spin runs on every tap, even when the dialog is already open: one full 360
                // degree turn over 500 ms at a constant speed.
                a.addButton.animate().rotationBy(360).setDuration(500).setInterpolator(new LinearInterpolator()).start();
                // Guards against rebuilding the dialog while it is visible. Without it, a second
                // tap would swap the layout and listeners under the user.
                if (!a.eventDialog.isShowing()) {
                    // Clears the edit id, icon, colour and date, so nothing from an earlier edit
                    // carries over into a new entry.
                    a.editingEntryId = "";
                    a.selectedIcon = "";
                    a.selectedColor = "";
                    a.selectedDate = null;
                    // Replaces the dialog's whole content. Every findViewById below depends on
                    // this layout, and views found in earlier sessions are no longer the ones on
                    // screen.
                    a.eventDialog.setContentView(R.layout.dialog_range_event);

                    LinearLayout llRoot = a.eventDialog.findViewById(R.id.llRoot);
                    // On API level 35 and above, the root layout fills the dialog with top and
                    // bottom margins equal to the stored system insets, so the content is pushed
                    // inside them.
                    if (Build.VERSION.SDK_INT >= 35) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, General.topInset, 0, General.bottomInset);
                        llRoot.setLayoutParams(params);
                    }

                    RelativeLayout relAdd = a.eventDialog.findViewById(R.id.relAdd);
                    ImageView ivIcon = a.eventDialog.findViewById(R.id.ivIcon);
                    ImageView ivReset = a.eventDialog.findViewById(R.id.ivReset);
                    // Both icons are stored on the activity, not in local variables, because the
                    // reset and pick actions of this class read them later.
                    a.addRangeColorIcon = a.eventDialog.findViewById(R.id.ivErase);
                    a.headerIcon = a.eventDialog.findViewById(R.id.ivColor);
                    EditText etEvent = a.eventDialog.findViewById(R.id.etEvent);
                    DatePickerView dpv = a.eventDialog.findViewById(R.id.datepicker_view);
                    TextView cbEntryStatus = a.eventDialog.findViewById(R.id.textEntryStatus);
                    MaterialSpinner spEntryType = a.eventDialog.findViewById(R.id.spEntryType);
                    MaterialSpinner spEntryStatus = a.eventDialog.findViewById(R.id.spEntryStatus);
                    RadioGroup radGroup = a.eventDialog.findViewById(R.id.radGroupMode);
                    RadioButton radSelect = a.eventDialog.findViewById(R.id.radSelectDate);
                    RadioButton radRange = a.eventDialog.findViewById(R.id.radDateRange);

                    // -state_enabled matches the not-enabled state. Both states map to the same
                    // colour, so the radio tint stays the same when a button is disabled.
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                            new int[]{a.getColor(R.color.radio_button_color), a.getColor(R.color.radio_button_color)});
                    radSelect.setButtonTintList(colorStateList);
                    radRange.setButtonTintList(colorStateList);
                    radSelect.setTextColor(a.getColor(R.color.radio_button_textColor));
                    radSelect.invalidate();
                    radRange.setTextColor(a.getColor(R.color.radio_button_textColor));
                    radRange.invalidate();

                    Button btnOK = a.eventDialog.findViewById(R.id.btnOK);
                    Button btnCancel = a.eventDialog.findViewById(R.id.btnCancel);
                    RelativeLayout relGridIcon = a.eventDialog.findViewById(R.id.relGridIcon);
                    GridView gridIcon = a.eventDialog.findViewById(R.id.gridIcon);
                    Button btnCancelIcon = a.eventDialog.findViewById(R.id.btnCancelIcon);
                    SearchView searchView = a.eventDialog.findViewById(R.id.searchView);

                    // Replaces any filters on the title field with the activity's title filter.
                    etEvent.setFilters(new InputFilter[]{a.titleInputFilter});
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(a,
                            android.R.layout.simple_spinner_item,
                            General.toDisplayList(a.getResources().getStringArray(R.array.Entry_Type_Display)));
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spEntryType.setAdapter(spinnerAdapter);
                    // The adapter variable is reused for the status list. The type spinner keeps
                    // the first adapter.
                    spinnerAdapter = new ArrayAdapter<>(a,
                            android.R.layout.simple_spinner_item,
                            General.toDisplayList(a.getResources().getStringArray(R.array.Entry_Status_Display)));
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spEntryStatus.setAdapter(spinnerAdapter);

                    // Initial view state: the add panel is shown and the icon grid is hidden but
                    // keeps its space. The reset icon, status label and status spinner are hidden,
                    // and the icon shows the plain add image on an empty colour swatch.
                    relAdd.setVisibility(View.VISIBLE);
                    relGridIcon.setVisibility(View.INVISIBLE);
                    etEvent.setText("");
                    ivIcon.setImageResource(R.drawable.add);
                    ivIcon.invalidate();
                    ivReset.setVisibility(View.GONE);
                    cbEntryStatus.setVisibility(View.GONE);
                    spEntryStatus.setVisibility(View.GONE);
                    a.setColorBackground(a.headerIcon, 0);
                    a.setAddIconBackground(ivIcon);
                    a.headerIcon.invalidate();
                    a.addRangeColorIcon.setVisibility(View.GONE);

                    final Calendar today = Calendar.getInstance(General.timeZone);
                    Calendar calendar = Calendar.getInstance(General.timeZone);
                    // Points at day 1 of the month the calendar fragment is showing. That month is
                    // one-based, so for example month 3 becomes Calendar index 2 (March).
                    calendar.set(a.calendarFragment.year, a.calendarFragment.month - 1, 1);

                    // The value depends on which radio button is checked in the freshly inflated
                    // layout: 2 when single-date mode is checked, 3 otherwise. markEventDates
                    // receives it.
                    if (radSelect.isChecked())
                        a.mainPadding = 2;
                    else
                        a.mainPadding = 3;

                    CalendarActivity.markEventDates(dpv, calendar.getTime(), a.mainPadding);
                    dpv.setDayViewAdapter(new DayViewAdapter());
                    dpv.clearSelection();
                    dpv.scrollToDate(calendar.getTime());
                    // Today is highlighted only when the shown month and year match the current
                    // ones.
                    if (today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                        dpv.markToday(today.getTime());

                    // Restores the full icon name list. IconSearchListener may have narrowed it
                    // earlier, and IconPickListener indexes into it by grid position.
                    a.iconNames = General.iconNames;
                    gridIcon.setAdapter(new CalendarListAdapter(a, a.iconList, ""));
                    gridIcon.setOnItemClickListener(new IconPickListener(a, ivIcon, ivReset, relAdd, relGridIcon));
                    searchView.setOnQueryTextListener(new IconSearchListener(a,gridIcon,0));
                    // Each listener gets the views of this inflation. They must be attached after
                    // setContentView, because older views would not receive the clicks.
                    dpv.onDateSelectedListener = new CombinedHelper(a, 14, etEvent);
                    radGroup.setOnCheckedChangeListener(new RadioRepeatListener(a, etEvent, radSelect, dpv, calendar));
                    ivReset.setOnClickListener(new ImageResetListener(a, ivIcon, ivReset, 0));
                    a.addRangeColorIcon.setOnClickListener(new CalendarClickListener(a, ACTION_RESET_COLOR));
                    ivIcon.setOnClickListener(new VisibilityToggleListener(relAdd, relGridIcon, 0));
                    a.headerIcon.setOnClickListener(new CalendarClickListener(a, ACTION_COLOR_PICK));
                    spEntryType.onItemSelectedListener = new SpinnerVisibilityListener(spEntryStatus, cbEntryStatus, 0);
                    btnOK.setOnClickListener(new DialogClickListener(a, etEvent, dpv, spEntryType, spEntryStatus));
                    btnCancelIcon.setOnClickListener(new VisibilityToggleListener(relAdd, relGridIcon, 1));
                    btnCancel.setOnClickListener(new CalendarActionListener(a, 1, etEvent));
                    // The dismiss listener is set and the dialog shown last, after all wiring is
                    // done.
                    a.eventDialog.setOnDismissListener(new DismissRefreshListener(a, 1));
                    a.eventDialog.show();
                }
                break;

            case ACTION_LIST_RESET_COLOR:
                // Same reset steps as ACTION_RESET_COLOR, applied to the list dialog's swatch and
                // erase icon.
                a.setColorBackground(a.listColorIcon, 0);
                a.listColorIcon.invalidate();
                a.listEraseIcon.setVisibility(View.GONE);
                a.selectedColor = "";
                break;

            case ACTION_LIST_COLOR_PICK:
                // Same routing as ACTION_COLOR_PICK, but the result goes to the list dialog's
                // swatch under the target name "ivColor".
                a.calendarMode = a.listColorIcon.getId();
                a.pendingView = a.listColorIcon;
                a.pendingTarget = "ivColor";
                if (General.parseColorSafe(a.selectedColor) != Color.TRANSPARENT)
                    CalendarActivity.showColorPicker(a, a.calendarMode, a.selectedColor);
                else
                    CalendarActivity.showColorPicker(a, a.calendarMode, General.colorToHex(Color.WHITE));
                break;

            case ACTION_EDIT_CANCEL:
                a.eventDialog.dismiss();
                break;

            case ACTION_EDIT_RESET_COLOR:
                // Same reset steps, applied to the edit dialog's swatch and erase icon.
                a.setColorBackground(a.editColorIcon, 0);
                a.editColorIcon.invalidate();
                a.editEraseIcon.setVisibility(View.GONE);
                a.selectedColor = "";
                break;

            case ACTION_EDIT_COLOR_PICK:
            // The default label shares this branch, so unknown action codes open the picker for
            // the edit dialog's swatch.
            default:
                a.calendarMode = a.editColorIcon.getId();
                a.pendingView = a.editColorIcon;
                a.pendingTarget = "ivEventColor";
                if (General.parseColorSafe(a.selectedColor) != Color.TRANSPARENT)
                    CalendarActivity.showColorPicker(a, a.calendarMode, a.selectedColor);
                else
                    CalendarActivity.showColorPicker(a, a.calendarMode, General.colorToHex(Color.WHITE));
                break;
        }
    }
}
