// Stand-in for an obfuscated AndroidX appcompat class (MenuPopupHelper), built on the framework's
// menu popup (com.android.internal.view.menu.MenuPopupHelper): e the anchor, g force icons, i the
// popup (null until shown), b() tryShow, d() show.
package m;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuPopupHelper;

/** Shows a popup menu anchored to a view. */
public final class r_2 {
    public View e;
    public boolean g;
    public q_2 i;
    final Context context;
    final i_2 menu;

    public r_2(Context context, i_2 menu, View anchor) {
        this.context = context;
        this.menu = menu;
        this.e = anchor;
    }

    /** tryShow: false without an anchor. */
    public boolean b() {
        if (e == null) {
            return false;
        }
        d(0, 0, false, false);
        return true;
    }

    /** showPopup. */
    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopupHelper helper = new MenuPopupHelper(context, menu, e);
        helper.setForceShowIcon(g);
        if (useOffsets) {
            helper.show(xOffset, yOffset);
        } else {
            helper.show();
        }
    }
}
