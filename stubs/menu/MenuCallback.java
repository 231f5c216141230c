// Stand-in for androidx.appcompat.view.menu.MenuBuilder.Callback (AndroidX appcompat, here under an
// invented package): told which item of a popup menu was picked.
package menu;

import android.view.MenuItem;

/** Receives the item picked in a PopupMenuModel. */
public interface MenuCallback {
    boolean onMenuItemSelected(PopupMenuModel menu, MenuItem item);

    void onMenuChanged(PopupMenuModel menu);
}
