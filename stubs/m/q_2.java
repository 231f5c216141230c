// Stand-in for an obfuscated AndroidX appcompat class (MenuPopup): q sets whether icons show.
package m;

/** The shown popup of a menu. */
public final class q_2 {
    boolean forceShowIcon;

    public void q(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }
}
