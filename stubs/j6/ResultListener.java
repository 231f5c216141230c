// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.Size (Material Components, invented name).
package j6;

import android.view.ViewGroup;

/**
 * The size an extended FAB takes in one of its states.
 */
public interface ResultListener {
    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();
}
