/*
 * Resets the new-entry form when clicked: the activity's editing state is cleared, both dates
 * become the captured startDate, every captured input goes back to its default, and panels plus
 * the copy, paste and share buttons are shown or hidden for a fresh, non-repeating entry. All
 * widgets and the date are captured at construction, so each click acts on that same set and date;
 * nothing is read from the clicked view.
 */
package app.calendar.ui;

import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Calendar;
import java.util.Date;

public final class ClearFormClickListener implements View.OnClickListener {
    public final CalendarActivity activity;
    /**
     * The date the form is reset to; the same Date object on every click, stored into both
     * activity.startDate and activity.endDate.
     */
    public final Date startDate;
    public final TextView startDateView;
    public final TextView endDateView;
    public final MaterialSpinner repeatSpinner;
    public final EditText intervalField;
    public final EditText titleField;
    public final EditText countField;
    public final ImageView iconView;
    public final ImageView clearIconView;
    public final MaterialSpinner typeSpinner;
    public final CheckBox allDayCheck;
    public final CheckBox weeklyCheck;
    public final EditText monthField;
    public final MaterialSpinner unitSpinner;
    public final MaterialSpinner endSpinner;
    public final TextView categoryView;
    /**
     * Stored as categoryView's tag on each reset; the same value passed through
     * General.formatTimeLabel becomes its visible text.
     */
    public final String categoryTag;
    public final CheckBox repeatCheck;
    public final RelativeLayout repeatPanel;
    public final RelativeLayout endPanel;
    public final LinearLayout optionsPanel;
    public final LinearLayout weekPanel;
    public final RelativeLayout monthPanel;
    public final RelativeLayout yearPanel;
    public final RelativeLayout detailPanel;
    public final RelativeLayout footerPanel;
    public final RelativeLayout extraPanel;

    public ClearFormClickListener(CalendarActivity activity,
                           Date startDate, TextView startDateView, TextView endDateView,
                           MaterialSpinner repeatSpinner, EditText intervalField, EditText titleField,
                           EditText countField, ImageView iconView, ImageView clearIconView,
                           MaterialSpinner typeSpinner, CheckBox allDayCheck, CheckBox weeklyCheck,
                           EditText monthField, MaterialSpinner unitSpinner, MaterialSpinner endSpinner,
                           TextView categoryView, String categoryTag, CheckBox repeatCheck,
                           RelativeLayout repeatPanel, RelativeLayout endPanel,
                           LinearLayout optionsPanel, LinearLayout weekPanel,
                           RelativeLayout monthPanel, RelativeLayout yearPanel,
                           RelativeLayout detailPanel, RelativeLayout footerPanel,
                           RelativeLayout extraPanel) {
        this.activity = activity;
        this.startDate = startDate;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.repeatSpinner = repeatSpinner;
        this.intervalField = intervalField;
        this.titleField = titleField;
        this.countField = countField;
        this.iconView = iconView;
        this.clearIconView = clearIconView;
        this.typeSpinner = typeSpinner;
        this.allDayCheck = allDayCheck;
        this.weeklyCheck = weeklyCheck;
        this.monthField = monthField;
        this.unitSpinner = unitSpinner;
        this.endSpinner = endSpinner;
        this.categoryView = categoryView;
        this.categoryTag = categoryTag;
        this.repeatCheck = repeatCheck;
        this.repeatPanel = repeatPanel;
        this.endPanel = endPanel;
        this.optionsPanel = optionsPanel;
        this.weekPanel = weekPanel;
        this.monthPanel = monthPanel;
        this.yearPanel = yearPanel;
        this.detailPanel = detailPanel;
        this.footerPanel = footerPanel;
        this.extraPanel = extraPanel;
    }

    @Override
    public final void onClick(View view) {
        CalendarActivity activity = this.activity;
        // Empties the activity's editing id, icon, color and status strings and sets the selected
        // position to 0, so none of these values from an earlier entry remain after the reset.
        activity.editingEntryId = "";
        activity.selectedIcon = "";
        activity.selectedColor = "";
        activity.selectedPosition = 0;
        activity.editingStatus = "";

        Date displayedDate = this.startDate;
        Calendar calendar = Calendar.getInstance(General.timeZone);
        calendar.setTime(displayedDate);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        // Start and end receive the same Date object, giving a one-day range on the captured date.
        activity.startDate = displayedDate;
        activity.endDate = displayedDate;

        android.support.v4.media.session.DateTextHelper.mediumDateFormat(activity, General.getLocale());

        // Both labels show the long form of the date in General.getLocale(), wrapped by
        // General.underline.
        Spanned underlined = General.underline(android.support.v4.media.session.DateTextHelper.longDate(activity, activity.startDate, General.getLocale()));
        startDateView.setText(underlined);
        underlined = General.underline(android.support.v4.media.session.DateTextHelper.longDate(activity, activity.endDate, General.getLocale()));
        endDateView.setText(underlined);
        repeatSpinner.setSelectedIndex(0);
        // Interval, count and month fields go back to 1 and the title is emptied.
        intervalField.setText("1");
        titleField.setText("");
        countField.setText("1");
        // The icon slot shows the add drawable and its clear button is hidden, as no icon is
        // chosen after the reset.
        int _const = R.drawable.add;
        ImageView imageview = iconView;
        imageview.setImageResource(_const);
        imageview.invalidate();
        clearIconView.setVisibility(View.GONE);
        // The list color swatch gets background value 0 through setColorBackground and its erase
        // icon is hidden.
        activity.setColorBackground(activity.listColorIcon, 0);
        activity.listColorIcon.invalidate();
        activity.listEraseIcon.setVisibility(View.GONE);
        typeSpinner.setSelectedIndex(0);
        repeatSpinner.setSelectedIndex(0);
        // allDayCheck is set checked here and hidden further down, so the box stays checked while
        // not shown.
        CheckBox checkbox1 = allDayCheck;
        boolean flag = true;
        checkbox1.setChecked(flag);
        CheckBox checkbox2 = weeklyCheck;
        flag = false;
        checkbox2.setChecked(flag);
        EditText edittext = monthField;
        String s = "1";
        edittext.setText(s);
        unitSpinner.setSelectedIndex(0);
        endSpinner.setSelectedIndex(0);
        TextView textview = categoryView;
        s = categoryTag;
        textview.setTag(s);
        textview.setText(General.formatTimeLabel(s));
        // flag still holds false from the weekly box, so repeatCheck is unchecked before it is
        // hidden.
        checkbox2 = repeatCheck;
        checkbox2.setChecked(flag);
        checkbox2.setVisibility(View.GONE);
        // GONE panels give up their layout space; yearPanel, footerPanel and extraPanel below use
        // INVISIBLE and keep theirs.
        repeatPanel.setVisibility(View.GONE);
        endPanel.setVisibility(View.VISIBLE);
        optionsPanel.setVisibility(View.VISIBLE);
        weekPanel.setVisibility(View.GONE);
        monthPanel.setVisibility(View.GONE);
        checkbox1.setVisibility(View.GONE);
        yearPanel.setVisibility(View.INVISIBLE);
        detailPanel.setVisibility(View.VISIBLE);
        footerPanel.setVisibility(View.INVISIBLE);
        extraPanel.setVisibility(View.INVISIBLE);
        // The activity's copy, paste and share buttons are hidden for the fresh entry.
        activity.copyButton.setVisibility(View.GONE);
        activity.pasteButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
    }
}
