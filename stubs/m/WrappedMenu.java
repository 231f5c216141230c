// Stand-in for androidx.appcompat.view.menu.MenuWrapperICS (AndroidX appcompat, invented name): the
// framework Menu an action mode callback gets. Reached only from library code of CombinedHelper.
package m;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/** A framework menu standing for an appcompat menu. */
public final class WrappedMenu extends MenuBuilder {
    final PopupMenuModel menu;

    public WrappedMenu(Context context, PopupMenuModel menu) {
        super(context);
        this.menu = menu;
    }
}
