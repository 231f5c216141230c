/*
 * Fills three text views with a picked date: the upper-cased short month name, the two-digit day
 * and the year. Each is formatted with General's locale and time zone, so the text matches the
 * calendar the app shows rather than the device zone. mode is stored and switched on, but every
 * value takes the same path in both callbacks. A cancelled pick changes nothing.
 */
package app.calendar.ui;

import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateTextUpdater implements DateSelectionCallback
{
    public final int mode;
    public final TextView monthView;
    public final TextView dayView;
    public final TextView yearView;

    public DateTextUpdater(final TextView monthView, final TextView dayView, final TextView yearView, final int mode)
    {
        this.mode = mode;
        this.monthView = monthView;
        this.dayView = dayView;
        this.yearView = yearView;
    }

    @Override
    public final void onDateSelected(final Date date) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
            {
                // MMM gives the locale's abbreviated month name, which toUpperCase then
                // capitalises, for example Mar becomes MAR.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", General.getLocale());
                simpleDateFormat.setTimeZone(General.timeZone);
                this.monthView.setText(simpleDateFormat.format(date).toUpperCase());
                // dd always uses two digits, so the 5th shows as 05.
                final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd", General.getLocale());
                simpleDateFormat2.setTimeZone(General.timeZone);
                this.dayView.setText(simpleDateFormat2.format(date));
                Calendar.getInstance(General.timeZone).setTime(date);
                // The year text is produced by DateTextHelper from this formatter rather than by
                // calling format directly.
                final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("y", General.getLocale());
                simpleDateFormat3.setTimeZone(General.timeZone);
                this.yearView.setText(android.support.v4.media.session.DateTextHelper.format(date, simpleDateFormat3));
                break;
            }
        }
    }

    @Override
    public final void onCancelled() {
        // Cancelling leaves all three views with whatever they showed before.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default: {
            }
        }
    }

}
