// Stand-in for androidx.transition's GhostView and ViewGroup hierarchy callbacks (androidx, invented name).
package recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callbacks of ObjectWrapper's ghost-view and hierarchy roles.
 */
public interface ViewHolderCallback {
    void setVisibility(int visibility);

    void onChildViewRemoved(ViewGroup parent, View child);
}
