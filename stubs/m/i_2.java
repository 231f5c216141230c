// Stand-in for an obfuscated AndroidX appcompat class (MenuBuilder): e the callback told of a pick,
// f the items.
package m;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

import menu.MenuCallback;

/** A popup menu's items under the obfuscated member names. */
public final class i_2 extends PopupMenuModel {
    public MenuCallback e;
    public final ArrayList<MenuItem> f = menuItems;

    public i_2(Context context) {
        super(context);
    }

    @Override
    protected MenuCallback target() {
        return e;
    }
}
