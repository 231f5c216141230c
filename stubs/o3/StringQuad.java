// Stand-in for androidx.appcompat.view.SupportActionModeWrapper.CallbackWrapper (appcompat, invented name).
package o3;

import android.content.Context;
import android.view.ActionMode;

import l.ActionModeBase;
import l.WrappedActionMode;

import t.KeyedMap;

/**
 * Passes appcompat action mode events to a framework ActionMode.Callback. The appcompat action
 * bar is not part of this build.
 */
public final class StringQuad {
    public ActionMode.Callback callback;
    public Context context;
    public KeyedMap menuCache;

    public WrappedActionMode wrap(ActionModeBase mode) {
        throw new UnsupportedOperationException("appcompat action modes are not part of this build");
    }
}
