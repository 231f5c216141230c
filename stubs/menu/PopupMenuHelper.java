// Stand-in for androidx.appcompat.view.menu.MenuPopupHelper (AndroidX appcompat, here under an
// invented package), built on the framework's menu popup (com.android.internal.view.menu
// .MenuPopupHelper, the one android.widget.PopupMenu uses): shows a PopupMenuModel at its anchor.
package menu;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuPopupHelper;

/** Shows a popup menu anchored to a view. */
public final class PopupMenuHelper {
    public View anchorView;
    public boolean forceShowIcon;
    /** Created while shown; null before. */
    public PopupMenuPanel popup;
    final Context context;
    final PopupMenuModel menu;

    public PopupMenuHelper(Context context, PopupMenuModel menu, View anchorView) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
    }

    /** Shows the popup at the anchor; false without an anchor. */
    public boolean tryShow() {
        if (anchorView == null) {
            return false;
        }
        showPopup(0, 0, false, false);
        return true;
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopupHelper helper = new MenuPopupHelper(context, menu, anchorView);
        helper.setForceShowIcon(forceShowIcon);
        if (useOffsets) {
            helper.show(xOffset, yOffset);
        } else {
            helper.show();
        }
    }
}
