// Stand-in for androidx.appcompat.view.ActionMode (AndroidX appcompat, invented name); reached only
// from library code of CombinedHelper.
package l;

/** An appcompat action mode. */
public abstract class ActionModeBase {
}
