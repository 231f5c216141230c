/*
 * Forwards a change to one of the calendar fragment's four toggles to the host activity as the
 * whole four-flag state. The changed flag comes from the event and the other three from the
 * toggles' current checked state. mode picks which argument slot takes the event value: 0
 * calendar, 1 task, 2 birthday, anything else favorite. While the fragment has no host activity
 * the change is dropped.
 */
package app.calendar.ui;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Fixed per instance, so each toggle needs its own forwarder built with the matching mode.
     */
    public final int mode;
    public final CalendarFragment owner;

    public CheckedChangeForwarder(final CalendarFragment owner, final int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Every case passes the event's isChecked for its own slot rather than rereading that
        // toggle, so the activity gets exactly the value this callback reports.
        switch (mode) {
            case 0:
            {
                final CalendarFragment fragment = this.owner;
                if (fragment.hostActivity != null) {
                    fragment.hostActivity.updateCalendarState(isChecked, fragment.taskToggle.isChecked(), fragment.birthdayToggle.isChecked(), fragment.favoriteToggle.isChecked());
                    break;
                }
                break;
            }
            case 1:
            {
                final CalendarFragment fragment = this.owner;
                if (fragment.hostActivity != null) {
                    fragment.hostActivity.updateCalendarState(fragment.calendarToggle.isChecked(), isChecked, fragment.birthdayToggle.isChecked(), fragment.favoriteToggle.isChecked());
                    break;
                }
                break;
            }
            case 2:
            {
                final CalendarFragment fragment = this.owner;
                if (fragment.hostActivity != null) {
                    fragment.hostActivity.updateCalendarState(fragment.calendarToggle.isChecked(), fragment.taskToggle.isChecked(), isChecked, fragment.favoriteToggle.isChecked());
                    break;
                }
                break;
            }
            // Mode 3 and any other value land here and are treated as the favorite toggle.
            default:
            {
                final CalendarFragment fragment = this.owner;
                if (fragment.hostActivity != null) {
                    fragment.hostActivity.updateCalendarState(fragment.calendarToggle.isChecked(), fragment.taskToggle.isChecked(), fragment.birthdayToggle.isChecked(), isChecked);
                    break;
                }
                break;
            }
        }
    }
}
