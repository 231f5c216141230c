/*
 * The tag is split into hours from its first two characters and minutes from the next two. An
 * unparsable part falls back to 0, and any other failure skips the dialog. The dialog's
 * TimePickerListener receives this listener and a mode, and writes the chosen time back into
 * timeView. The two mode branches differ only in passing mode 0 or 1.
 */
package app.calendar.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.CalendarActivity;

// Opens a 24-hour time picker preset from the "HHmm" tag of the time view.
public final class TimeButtonClickListener implements View.OnClickListener {
        public final CalendarActivity activity;
        /**
         * 0 passes mode 0 to TimePickerListener; any other value passes 1.
         */
        public final int mode;
        public final TextView timeView;
        public TimeButtonClickListener(CalendarActivity activity, TextView view, int mode) {
            this.mode = mode;
            this.activity = activity;
            this.timeView = view;
        }
        @Override
        public void onClick(View view) {
            switch (mode) {
                case 0: {
                    int hour = 0;
                    int minute = 0;
                    try {
                        // The tag must be a String; another type or null throws here, and the
                        // outer catch skips the dialog.
                        String t = (String) timeView.getTag();
                        t = t.trim();
                        try {
                            // For example, tag "0930" gives hour 9 and minute 30, while "ab30"
                            // leaves the hour at 0 and still reads minute 30.
                            hour = Integer.parseInt(t.substring(
                                    0,
                                    2
                            ));
                        } catch(NumberFormatException ignored) {}
                        // A trimmed tag shorter than four characters throws
                        // StringIndexOutOfBoundsException, which only the outer catch handles, so
                        // no dialog opens.
                        try {
                            minute = Integer.parseInt(t.substring(
                                    2,
                                    4
                            ));
                        } catch(NumberFormatException ignored) {}
                        // Passing this lets the listener cast back and update timeView.
                        TimePickerListener listener = new TimePickerListener(
                                this,
                                0
                        );
                        TimePickerDialog pd =
                                new TimePickerDialog(
                                        activity,
                                        listener,
                                        hour,
                                        minute,
                                        true
                                );
                        // Not cancelable, so a back press or an outside touch does not close it.
                        pd.setCancelable(false);
                        pd.show();
                    } catch(Exception ignored) {}
                    break;
                }
                default: {
                    int hour = 0;
                    int minute = 0;
                    try {
                        String t = (String) timeView.getTag();
                        t = t.trim();
                        try {
                            hour = Integer.parseInt(t.substring(
                                    0,
                                    2
                            ));
                        } catch(NumberFormatException ignored) {}
                        try {
                            minute = Integer.parseInt(t.substring(
                                    2,
                                    4
                            ));
                        } catch(NumberFormatException ignored) {}
                        // Same steps as mode 0, except the listener gets mode 1.
                        TimePickerListener listener = new TimePickerListener(
                                this,
                                1
                        );
                        TimePickerDialog pd =
                                new TimePickerDialog(
                                        activity,
                                        listener,
                                        hour,
                                        minute,
                                        true
                                );
                        pd.setCancelable(false);
                        pd.show();
                    } catch(Exception ignored) {}
                    break;
                }
            }
        }
    }
