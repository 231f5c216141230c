// Stand-in for androidx.appcompat.view.menu.MenuBuilder (AndroidX appcompat, here under an invented
// package), built on the framework's own menu builder (com.android.internal.view.menu.MenuBuilder,
// which appcompat's copies): items come from MenuInflater; a picked item goes to callback.
package menu;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import java.util.ArrayList;

/** The items of a popup menu and the callback told which one is picked. */
public class PopupMenuModel extends MenuBuilder {
    public MenuCallback callback;
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();

    public PopupMenuModel(Context context) {
        super(context);
        setCallback(new Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                MenuCallback target = target();
                return target != null && target.onMenuItemSelected(PopupMenuModel.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                MenuCallback target = target();
                if (target != null) {
                    target.onMenuChanged(PopupMenuModel.this);
                }
            }
        });
    }

    /** The callback that hears picks. */
    protected MenuCallback target() {
        return callback;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        MenuItem item = super.add(groupId, itemId, order, title);
        menuItems.add(item);
        return item;
    }
}
