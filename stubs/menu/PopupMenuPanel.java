// Stand-in for androidx.appcompat.view.menu.MenuPopup (AndroidX appcompat, here under an invented
// package): the popup window of a PopupMenuHelper, which this build creates only while showing.
package menu;

/** The shown popup of a menu. */
public final class PopupMenuPanel {
    boolean forceShowIcon;

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }
}
