/*
 * Saves one calendar entry from a form, then hands itself to a task run through the activity's
 * runOnUiThread. mode decides how listener is cast: 0 means SaveEventClickListener, and any other
 * value means AddEventClickListener. Each branch reads the note, the last-day flag and the
 * reminder checkbox from the listener's views. It takes the entry id, dates, icon, color and
 * status from the listener's CalendarActivity and calls General to update or add. The final
 * fields, fixed at construction, supply the reminder parts, the entry type and status, and the
 * repeat settings that pick which add call runs.
 */
package app.calendar.ui;

import android.view.View;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

import java.util.Date;

import tasks.DelayedTask;

public final class EventSaveTask implements Runnable {
    /**
     * Picks the branch in run, and must match the runtime class of listener, or the cast there
     * throws ClassCastException.
     */
    public final int mode;
    public final View.OnClickListener listener;
    /**
     * reminderCount, reminderUnit, reminderBeforeAfter and reminderTime are used only by
     * General.buildReminder, and only when the form's reminder checkbox is checked.
     */
    public final int reminderCount;
    public final String reminderUnit;
    public final String reminderBeforeAfter;
    public final String reminderTime;
    /**
     * entryType and entryStatus go unchanged into every General update or add call.
     */
    public final String entryType;
    public final String entryStatus;
    /**
     * A repeatUnit of 0 adds a single entry on startDate. Any other value hands the choice between
     * end date and count to endMode.
     */
    public final int repeatUnit;
    public final int repeatInterval;
    /**
     * endMode 0 repeats until activity.endDate, and 1 repeats repeatCount times. Any other value,
     * with a non-zero repeatUnit, adds nothing.
     */
    public final int endMode;
    public final int repeatCount;

    /**
     * mode is the last parameter, unlike its field's position. No value is checked here; bad
     * values surface only in run.
     */
    public EventSaveTask(View.OnClickListener listener, int reminderCount, String reminderUnit, String reminderBeforeAfter,
                  String reminderTime, String entryType, String entryStatus, int repeatUnit,
                  int repeatInterval, int endMode, int repeatCount, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.reminderCount = reminderCount;
        this.reminderUnit = reminderUnit;
        this.reminderBeforeAfter = reminderBeforeAfter;
        this.reminderTime = reminderTime;
        this.entryType = entryType;
        this.entryStatus = entryStatus;
        this.repeatUnit = repeatUnit;
        this.repeatInterval = repeatInterval;
        this.endMode = endMode;
        this.repeatCount = repeatCount;
    }

    @Override
    public void run() {

        // Only 0 is matched explicitly. Every other mode, such as 1 or -5, falls to the
        // AddEventClickListener branch.
        switch (mode) {

            case 0: // started from SaveEventClickListener
                {
                    // Throws ClassCastException if mode 0 was paired with a different listener
                    // type.
                    SaveEventClickListener listenerOne = (SaveEventClickListener) listener;
                    // Trimming drops surrounding whitespace, so a note of only spaces is saved as
                    // "".
                    String noteText = listenerOne.noteInput.getText().toString().trim();
                    // lastDay is passed only to the add calls; the update call does not receive
                    // it.
                    boolean lastDay = listenerOne.checkOne.isChecked();
                    // repeatKey, the reminder, stays "" unless the checkbox is checked. Only then is
                    // it built from the reminder count, unit, before/after and time.
                    String repeatKey = "";
                    if (listenerOne.allDayCheck.isChecked()) {
                        repeatKey = General.buildReminder(this.reminderCount, this.reminderUnit, this.reminderBeforeAfter, this.reminderTime);
                    }

                    // Every entry id, date, icon, color and editingStatus used below is read from
                    // this activity at run time, not fixed at construction.
                    CalendarActivity activity = listenerOne.activity;

                    // Edit or add event
                    if (activity.editingEntryId.length() > 0) {
                        // Update
                        boolean updateSeries = listenerOne.checkTwo.isChecked();
                        // A non-empty editingEntryId means update. Repeat unit, interval, end mode,
                        // repeat count and lastDay are not passed here, and the second checkbox
                        // is read only on this path.
                        General.updateEvent(activity.editingEntryId, activity.selectedIcon,
                                noteText, activity.selectedColor,
                                this.entryType, this.entryStatus, activity.editingStatus,
                                repeatKey, updateSeries);
                    } else {
                        // Add
                        if (this.repeatUnit == 0) {
                            // Single event
                            General.addEventRange(activity.startDate, activity.startDate,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 0) {
                            // Until a specific date
                            General.addEventRange(activity.startDate, activity.endDate,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 1) {
                            // Repeat by count
                            General.addRepeatingEvent(activity.startDate, this.repeatCount,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        }
                    }

                    // This runs after either branch. It also runs when nothing was added, because
                    // repeatUnit was non-zero and endMode was neither 0 nor 1. runOnUiThread runs
                    // the task at once if already on the UI thread, and posts it otherwise.
                    activity.runOnUiThread(new DelayedTask(29, this));
                }
                // Without this break, control would fall into the default branch and cast the same
                // listener to AddEventClickListener.
                break;

            default: // started from AddEventClickListener
                {
                    // Throws ClassCastException unless listener really is an
                    // AddEventClickListener.
                    AddEventClickListener listenerTwo = (AddEventClickListener) listener;
                    String noteText = listenerTwo.noteEdit.getText().toString().trim();
                    // flagBox1 supplies lastDay, which only the add calls use.
                    boolean lastDay = listenerTwo.flagBox1.isChecked();
                    // The reminder stays "" unless enabledBox is checked, in the same way as in
                    // case 0.
                    String repeatKey = "";
                    if (listenerTwo.enabledBox.isChecked()) {
                        repeatKey = General.buildReminder(this.reminderCount, this.reminderUnit, this.reminderBeforeAfter, this.reminderTime);
                    }

                    // The dates, icon, color and editing state below all come from this listener's
                    // activity.
                    CalendarActivity activity = listenerTwo.activity;

                    // Edit or add event
                    if (activity.editingEntryId.length() > 0) {
                        // Update
                        boolean updateSeries = listenerTwo.flagBox2.isChecked();
                        // As in case 0, flagBox2 is read only when updating, and the repeat
                        // settings and lastDay are not passed.
                        General.updateEvent(activity.editingEntryId, activity.selectedIcon,
                                noteText, activity.selectedColor,
                                this.entryType, this.entryStatus, activity.editingStatus,
                                repeatKey, updateSeries);
                    } else {
                        // Add
                        if (this.repeatUnit == 0) {
                            // Single event
                            General.addEventRange(activity.startDate, activity.startDate,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 0) {
                            // Until a specific date
                            General.addEventRange(activity.startDate, activity.endDate,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 1) {
                            // Repeat by count
                            General.addRepeatingEvent(activity.startDate, this.repeatCount,
                                    this.repeatUnit, this.repeatInterval, lastDay,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.entryType, this.entryStatus, activity.editingStatus,
                                    repeatKey);
                        }
                    }

                    // Unlike case 0, this posts a TaskRunnable with code 0 rather than a
                    // DelayedTask with code 29. It is reached after update, after add, and when
                    // nothing was added.
                    activity.runOnUiThread(new TaskRunnable(0, this));
                }
                // Ends the default branch; no statement follows the switch.
                break;
        }

    }
}
