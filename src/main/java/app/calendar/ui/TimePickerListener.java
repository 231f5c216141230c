/*
 * Called when a TimePickerDialog reports a time. The click listener that opened the dialog
 * supplies the target view, whose tag and text are both rewritten. Modes 0 and 1 run identical
 * steps on a TimeButtonClickListener, and every mode writes only while the picker is shown.
 */
package app.calendar.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lanbenia.calendar.col.g01.General;

import java.util.Locale;

// Stores the picked time as "HHmm" in the tag of the listener's time view.
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
        /**
         * 0 and 1 make onTimeSet cast listener to TimeButtonClickListener; any other value casts
         * to CategoryHeaderClickListener. A listener of the other type throws ClassCastException when a
         * time is set.
         */
        public final int mode;
        /**
         * Cast according to mode in onTimeSet to reach the view to update.
         */
        public final android.view.View.OnClickListener listener;
        public TimePickerListener(android.view.View.OnClickListener listener, int mode) {
            this.mode = mode;
            this.listener = listener;
        }
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            switch (mode) {
                case 0: {
                    // isShown is false unless the picker and all its ancestors are visible and
                    // attached, so otherwise no write happens.
                    if (timePicker.isShown()) {
                        // Locale.US keeps ASCII digits whatever the default locale is; for
                        // example, 9:05 becomes "0905".
                        String value = String.format(
                                Locale.US,
                                "%02d%02d",
                                hour,
                                minute
                        );
                        TimeButtonClickListener l = (TimeButtonClickListener) listener;
                        // The tag holds the raw "HHmm" value that TimeButtonClickListener reads
                        // back; the text shows its formatted form.
                        l.timeView.setTag(value);
                        l.timeView.setText(General.formatTimeLabel(value));
                    }
                    break;
                }
                case 1: {
                    if (timePicker.isShown()) {
                        String value = String.format(
                                Locale.US,
                                "%02d%02d",
                                hour,
                                minute
                        );
                        TimeButtonClickListener l = (TimeButtonClickListener) listener;
                        l.timeView.setTag(value);
                        l.timeView.setText(General.formatTimeLabel(value));
                    }
                    break;
                }
                default: {
                    if (timePicker.isShown()) {
                        String value = String.format(
                                Locale.US,
                                "%02d%02d",
                                hour,
                                minute
                        );
                        CategoryHeaderClickListener l = (CategoryHeaderClickListener) listener;
                        // CategoryHeaderClickListener exposes textView, which plays the same role
                        // as timeView.
                        l.textView.setTag(value);
                        l.textView.setText(General.formatTimeLabel(value));
                    }
                    break;
                }
            }
        }
    }
