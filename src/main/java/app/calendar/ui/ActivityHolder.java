/*
 * Immutable wrapper holding one Activity reference, set once at construction.
 */
package app.calendar.ui;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
