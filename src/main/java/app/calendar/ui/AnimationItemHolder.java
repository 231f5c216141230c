/*
 * Caches a row's number view so recycled rows skip lookups.
 */
package app.calendar.ui;

import android.widget.TextView;

public final class AnimationItemHolder {

 public TextView numberView;
}
