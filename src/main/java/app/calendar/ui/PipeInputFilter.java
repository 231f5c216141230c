/*
 * Drops any inserted chunk that contains '|'. Returning "" discards the whole insertion, its other
 * characters included, and returning null keeps it as typed.
 */
package app.calendar.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class PipeInputFilter implements InputFilter {
    // Rejects any input containing the '|' character
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        for (int index = start; index < end; ++index) {
            if (source.charAt(index) == '|') {
                return "";
            }
        }
        return null;
    }
}
