/*
 * Loads a picked entry into the event form when a picker reports a choice. The entry is taken from
 * helper.primary as EventFields. Entries whose unit is "S" in any case leave the form untouched.
 * Others set the activity's dates, editing id and status, the spinner choices, panel visibility,
 * icon, colour and reminder fields. The activity's endDate, startDate, editingEntryId,
 * editingStatus, selectedIcon and selectedColor are written here and shared with the rest of the
 * form. Everything runs in one try, so an exception part way through leaves the form half filled
 * with no error shown.
 */
package app.calendar.ui;

import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.model.ReminderParts;
import appset.CombinedHelper;
import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

// Fills the event form with the picked entry.
public final class EventFormBinder implements PickerCallback {
    public final CheckBox checkO;
    public final EditText countField;
    public final MaterialSpinner spinnerQ;
    public final MaterialSpinner spinnerR;
    public final TextView dateLabel;
    /**
     * Time tag used when the entry has no reminder; it is also formatted for dateLabel's text.
     */
    public final String defaultLabel;
    public final CheckBox checkK;
    public final TextView labelL;
    public final LinearLayout panelD;
    public final RelativeLayout panelU;
    public final ImageView imageM;
    public final ImageView imageN;
    public final EditText nameField;
    public final MaterialSpinner firstSpinner;
    public final MaterialSpinner secondSpinner;
    public final MaterialSpinner thirdSpinner;
    public final MaterialSpinner fourthSpinner;
    public final CalendarActivity activity;
    public final Date date;
    public final RelativeLayout panelB;
    public final LinearLayout panelC;
    public final RelativeLayout panelE;
    public final CheckBox checkF;
    public final RelativeLayout panelG;
    public final RelativeLayout panelH;
    public final RelativeLayout panelI;
    public final RelativeLayout panelJ;
    public EventFormBinder(CalendarActivity activity, Date date, EditText nameField, MaterialSpinner firstSpinner, MaterialSpinner secondSpinner, MaterialSpinner thirdSpinner, MaterialSpinner fourthSpinner, RelativeLayout panelB, LinearLayout panelC, LinearLayout panelD, RelativeLayout panelE, CheckBox checkF, RelativeLayout panelG, RelativeLayout panelH, RelativeLayout panelI, RelativeLayout panelJ, CheckBox checkK, TextView labelL, ImageView imageM, ImageView imageN, CheckBox checkO, EditText countField, MaterialSpinner spinnerQ, MaterialSpinner spinnerR, TextView dateLabel, String defaultLabel, RelativeLayout panelU) {
        this.activity = activity;
        this.date = date;
        this.nameField = nameField;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.checkF = checkF;
        this.panelG = panelG;
        this.panelH = panelH;
        this.panelI = panelI;
        this.panelJ = panelJ;
        this.checkK = checkK;
        this.labelL = labelL;
        this.imageM = imageM;
        this.imageN = imageN;
        this.checkO = checkO;
        this.countField = countField;
        this.spinnerQ = spinnerQ;
        this.spinnerR = spinnerR;
        this.dateLabel = dateLabel;
        this.defaultLabel = defaultLabel;
        this.panelU = panelU;
    }
    @Override
    public void onPicked(CombinedHelper helper) {
        try {
            // helper.primary must be an EventFields; otherwise the cast throws and nothing is
            // changed.
            EventFields entry = (EventFields) helper.primary;
            if (entry.unit.compareToIgnoreCase("S") != 0) {
                // Start and end are set to the same Date object, the binder's date.
                activity.endDate = activity.startDate = date;
                activity.editingEntryId = entry.title;
                nameField.setText(entry.description);
                activity.editingStatus = entry.sound;
                // The first two spinners always reset to index 0; the third follows the entry's
                // unit and the fourth its colour value.
                firstSpinner.setSelectedIndex(0);
                secondSpinner.setSelectedIndex(0);
                thirdSpinner.setSelectedIndex(General.indexOfEntryType(entry.unit));
                fourthSpinner.setSelectedIndex(General.indexOfEntryStatus(entry.color));
                // Visibility codes are the View constants: 0 is VISIBLE, 4 is INVISIBLE and keeps
                // layout space, and 8 is GONE and frees it.
                panelB.setVisibility(8);
                panelC.setVisibility(8);
                panelD.setVisibility(8);
                panelE.setVisibility(8);
                checkF.setVisibility(8);
                panelG.setVisibility(4);
                panelH.setVisibility(0);
                panelI.setVisibility(4);
                panelJ.setVisibility(4);
                activity.copyButton.setVisibility(8);
                activity.pasteButton.setVisibility(8);
                activity.shareButton.setVisibility(8);
                // checkK appears only for entries with a non-empty label.
                if (entry.label.isEmpty()) {
                    checkK.setVisibility(8);
                } else {
                    checkK.setVisibility(0);
                }
                // The label and the fourth spinner appear only for unit "T", in any case.
                if (entry.unit.compareToIgnoreCase("T") == 0) {
                    labelL.setVisibility(0);
                    fourthSpinner.setVisibility(0);
                } else {
                    labelL.setVisibility(8);
                    fourthSpinner.setVisibility(8);
                }
                if (entry.icon.length() > 0) {
                    // The icon name is an asset path. Try-with-resources closes the stream, and a
                    // missing asset falls through to the add image below.
                    try (InputStream iconStream = General.assetManager.open(entry.icon)) {
                        imageM.setImageBitmap(BitmapFactory.decodeStream(iconStream));
                        imageN.setVisibility(0);
                        int w = 0;
                        // Matches case-insensitively and stores the spelling from iconNames; with
                        // no match, selectedIcon keeps its previous value.
                        while (w < General.iconNames.length) {
                            if (entry.icon.compareToIgnoreCase(General.iconNames[w]) == 0) {
                                activity.selectedIcon = General.iconNames[w];
                                break;
                            }
                            ++w;
                        }
                    } catch (IOException e) {
                        imageM.setImageResource(R.drawable.add);
                        imageM.invalidate();
                        imageN.setVisibility(8);
                        activity.selectedIcon = "";
                    }
                } else {
                    imageM.setImageResource(R.drawable.add);
                    imageM.invalidate();
                    imageN.setVisibility(8);
                    activity.selectedIcon = "";
                }
                applyColor(entry.note);
                // With no reminder, the reminder controls reset to defaults: unchecked, count "1",
                // the first options and the defaultLabel time, with panelU hidden.
                if (entry.reminder.isEmpty()) {
                    checkO.setChecked(false);
                    countField.setText("1");
                    spinnerQ.setSelectedIndex(0);
                    spinnerR.setSelectedIndex(0);
                    dateLabel.setTag(defaultLabel);
                    dateLabel.setText(General.formatTimeLabel(defaultLabel));
                    panelU.setVisibility(8);
                } else {
                    // A stored reminder is split into count, before/after, unit and time, each
                    // driving one control.
                    ReminderParts reminder = General.parseReminder(entry.reminder);
                    checkO.setChecked(true);
                    countField.setText(reminder.count);
                    spinnerQ.setSelectedIndex(General.indexOfBeforeAfter(reminder.beforeAfter));
                    spinnerR.setSelectedIndex(General.indexOfNotificationUnit(reminder.unit));
                    // The tag keeps the raw time value and the text shows its formatted form.
                    dateLabel.setTag(reminder.time);
                    dateLabel.setText(General.formatTimeLabel(reminder.time));
                    panelU.setVisibility(0);
                }
            }
        } catch(Exception ignored) {}
    }
    /**
     * Shows colorValue on the list colour icon or clears it. A parseColorSafe result of 0 counts
     * as no colour, so a colour whose value is 0 is treated as unset: the icon is reset, the erase
     * icon hidden and selectedColor emptied. A non-zero colour paints the icon, shows the erase
     * icon and stores the trimmed text.
     */
    private void applyColor(String colorValue) {
        int color = General.parseColorSafe(colorValue);
        if (color != 0) {
            try {
                // trim runs before painting, so if it throws nothing is painted and the catch
                // resets exactly as for a zero colour.
                String trimmed = colorValue.trim();
                activity.setColorBackground(activity.listColorIcon, color);
                activity.listEraseIcon.setVisibility(0);
                activity.selectedColor = trimmed;
            } catch(Exception ign) {
                activity.setColorBackground(activity.listColorIcon, 0);
                activity.listColorIcon.invalidate();
                activity.listEraseIcon.setVisibility(8);
                activity.selectedColor = "";
            }
        } else {
            activity.setColorBackground(activity.listColorIcon, 0);
            activity.listColorIcon.invalidate();
            activity.listEraseIcon.setVisibility(8);
            activity.selectedColor = "";
        }
    }
}
