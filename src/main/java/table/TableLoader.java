package table;

import android.widget.LinearLayout;

/**
 * Window helper of the category filter dialog.
 */
public final class TableLoader {

    /** Records the system bar heights in General as the dialog's root receives window insets. */
    public static void applyStyle(LinearLayout layout) {
        layouts.TableLoader.loadTableLayout(layout);
    }
}
