package app.calendar.ui;

import android.view.View;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;

import java.util.Date;

import tasks.DelayedTask;

/**
 * This saves or updates an event from one of two dialog listeners, then hands a follow-up to the
 * UI thread.
 */
public final class EventSaveTask implements Runnable {
    public final int mode;
    public final View.OnClickListener listener;
    public final int repeatType;
    public final String startTime;
    public final String endTime;
    public final String repeatDays;
    public final String location;
    public final String description;
    public final int eventKind;
    public final int reminderMinutes;
    public final int endMode;
    public final int repeatCount;

    public EventSaveTask(View.OnClickListener listener, int repeatType, String startTime, String endTime,
                  String repeatDays, String location, String description, int eventKind,
                  int reminderMinutes, int endMode, int repeatCount, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.repeatType = repeatType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeatDays = repeatDays;
        this.location = location;
        this.description = description;
        this.eventKind = eventKind;
        this.reminderMinutes = reminderMinutes;
        this.endMode = endMode;
        this.repeatCount = repeatCount;
    }

    @Override
    public void run() {

        // Mode 0 requires a SaveEventClickListener, and any other mode requires an
        // AddEventClickListener. A mismatch throws ClassCastException.
        switch (mode) {

            case 0: // started from SaveEventClickListener
                {
                    SaveEventClickListener listenerOne = (SaveEventClickListener) listener;
                    String noteText = listenerOne.noteInput.getText().toString().trim();
                    boolean moveFlag = listenerOne.checkOne.isChecked();
                    // repeatKey stays "" unless the checkbox is checked. Only then is it built
                    // from the repeat type, times and days.
                    String repeatKey = "";
                    if (listenerOne.allDayCheck.isChecked()) {
                        repeatKey = General.buildReminder(this.repeatType, this.startTime, this.endTime, this.repeatDays);
                    }

                    CalendarActivity activity = listenerOne.activity;

                    // Edit or add event
                    if (activity.editingEntryId.length() > 0) {
                        // Update
                        boolean publicEvent = listenerOne.checkTwo.isChecked();
                        // A non-empty editingEntryId means update. Kind, reminder, end mode,
                        // repeat count and moveFlag are not passed here, and the second checkbox
                        // is read only on this path.
                        General.updateEvent(activity.editingEntryId, activity.selectedIcon,
                                noteText, activity.selectedColor,
                                this.location, this.description, activity.editingStatus,
                                repeatKey, publicEvent);
                    } else {
                        // Add
                        if (this.eventKind == 0) {
                            // Single event
                            General.addEventRange(activity.startDate, activity.startDate,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 0) {
                            // Until a specific date
                            General.addEventRange(activity.startDate, activity.endDate,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 1) {
                            // Repeat by count
                            General.addRepeatingEvent(activity.startDate, this.repeatCount,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        }
                    }

                    // This runs after either branch. It also runs when nothing was added, because
                    // eventKind was non-zero and endMode was neither 0 nor 1. runOnUiThread runs
                    // the task at once if already on the UI thread, and posts it otherwise.
                    activity.runOnUiThread(new DelayedTask(29, this));
                }
                break;

            default: // started from AddEventClickListener
                {
                    // This mirrors case 0 with AddEventClickListener's widgets. Only the follow-up
                    // differs: TaskRunnable(0) instead of DelayedTask(29).
                    AddEventClickListener listenerTwo = (AddEventClickListener) listener;
                    String noteText = listenerTwo.noteEdit.getText().toString().trim();
                    boolean moveFlag = listenerTwo.flagBox1.isChecked();
                    String repeatKey = "";
                    if (listenerTwo.enabledBox.isChecked()) {
                        repeatKey = General.buildReminder(this.repeatType, this.startTime, this.endTime, this.repeatDays);
                    }

                    CalendarActivity activity = listenerTwo.activity;

                    // Edit or add event
                    if (activity.editingEntryId.length() > 0) {
                        // Update
                        boolean publicEvent = listenerTwo.flagBox2.isChecked();
                        General.updateEvent(activity.editingEntryId, activity.selectedIcon,
                                noteText, activity.selectedColor,
                                this.location, this.description, activity.editingStatus,
                                repeatKey, publicEvent);
                    } else {
                        // Add
                        if (this.eventKind == 0) {
                            // Single event
                            General.addEventRange(activity.startDate, activity.startDate,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 0) {
                            // Until a specific date
                            General.addEventRange(activity.startDate, activity.endDate,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        } else if (this.endMode == 1) {
                            // Repeat by count
                            General.addRepeatingEvent(activity.startDate, this.repeatCount,
                                    this.eventKind, this.reminderMinutes, moveFlag,
                                    activity.selectedIcon, noteText, activity.selectedColor,
                                    this.location, this.description, activity.editingStatus,
                                    repeatKey);
                        }
                    }

                    activity.runOnUiThread(new TaskRunnable(0, this));
                }
                break;
        }

    }
}
