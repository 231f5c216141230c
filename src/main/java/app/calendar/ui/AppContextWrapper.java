/*
 * Wraps a base Context and adds nothing beyond plain ContextWrapper delegation.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {

    public AppContextWrapper(Context base) {
        super(base);
    }

}
