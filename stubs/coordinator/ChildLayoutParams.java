// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams (AndroidX
// coordinatorlayout, invented name). Reached only from library code of ObjectWrapper.
package coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Layout params of a CoordinatorLayout child; behavior is its attached behaviour. */
public final class ChildLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
