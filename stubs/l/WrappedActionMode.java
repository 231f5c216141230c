// Stand-in for androidx.appcompat.view.SupportActionModeWrapper (AndroidX appcompat, invented name):
// an appcompat action mode seen as a framework ActionMode. Reached only from library code.
package l;

import android.view.ActionMode;

/** A framework ActionMode over an appcompat one. */
public abstract class WrappedActionMode extends ActionMode {
}
