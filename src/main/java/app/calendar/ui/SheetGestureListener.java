/*
 * Adapts GestureDetector callbacks to two targets, switching on kind in each callback. For kind 0,
 * a confirmed single tap is matched against the bounds each CellLabel recorded when last drawn,
 * and the first label containing the point receives its index through owner.onPosition. For kind
 * 1, a double tap requests STATE_HIDDEN when z is non-null and d0 is true, onDown returns whether
 * the handle is clickable, and a confirmed single tap returns the handle's c() result.
 */
package app.calendar.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.List;

// kind 0 forwards single taps to the label under the pointer; kind 1 serves a bottom sheet drag handle.
public final class SheetGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Selects the behaviour. Kind 0 expects target to be a SwipeActionCallback. Kind 1 expects a
     * BottomSheetDragHandleView. The casts below throw ClassCastException if target has the wrong
     * type.
     */
    public final int kind;
    public final Object target;

    public SheetGestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (kind) {
            case 1: {
                BottomSheetDragHandleView view = (BottomSheetDragHandleView) target;
                BottomSheetBehavior<?> b = view.z;
                if (b != null && b.d0) {
                    b.I(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
                return super.onDoubleTap(e);
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (kind) {
            case 0:
                return super.onDown(e);

            case 1:
                return ((BottomSheetDragHandleView) target).isClickable();
        }
        return super.onDown(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        final Object target = this.target;
        switch (kind) {
            case 0:
                List<CellLabel> buttons = (List<CellLabel>) ((SwipeActionCallback) target).buttons;
                for (CellLabel btn : buttons) {
                    float tx = e.getX(), ty = e.getY();
                    // Labels never drawn have null bounds and are skipped; where labels overlap,
                    // the earlier one in the list wins.
                    if (btn.bounds != null && btn.bounds.contains(tx, ty)) {
                        btn.owner.onPosition(btn.index);
                        break;
                    }
                }
                // Returns true even when no label was hit.
                return true;

            case 1: {
                BottomSheetDragHandleView view = (BottomSheetDragHandleView) target;
                return view.c();
            }
        }
        // Any kind other than 0 or 1 reaches here and is cast as a drag handle.
        BottomSheetDragHandleView view = (BottomSheetDragHandleView) target;
        return view.c();
    }

}
