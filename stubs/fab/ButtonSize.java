// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.Size
// (Material Components, invented name). Reached only from library code of ObjectWrapper.
package fab;

import android.view.ViewGroup;

/** The size of an extended floating action button in one of its states. */
public interface ButtonSize {
    int getWidth();

    int getHeight();

    int getPaddingStartExtra();

    int getPaddingEndExtra();

    ViewGroup.LayoutParams getLayoutParams();
}
