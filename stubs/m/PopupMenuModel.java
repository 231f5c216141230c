// Stand-in for androidx.appcompat.view.menu.MenuBuilder (AndroidX appcompat) under a second invented
// package; the same menu as menu.PopupMenuModel.
package m;

import android.content.Context;

/** A popup menu's items; see menu.PopupMenuModel. */
public class PopupMenuModel extends menu.PopupMenuModel {
    public PopupMenuModel(Context context) {
        super(context);
    }
}
