package app.calendar.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of SwipeActionCallback's RecyclerView: while a row is swiped open, a touch on that
 * row goes to the callback's gesture detector (its labels), a touch elsewhere closes the row.
 */
public final class SwipeRowTouchListener implements View.OnTouchListener {
    final int kind;
    final SwipeActionCallback callback;

    public SwipeRowTouchListener(int kind, SwipeActionCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        RecyclerView list = callback.recyclerView;
        // The list keeps its rows in one vertical layout; a swiped-open row is the one moved aside.
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        int open = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getTranslationX() != 0f) {
                open = i;
                break;
            }
        }
        if (open < 0) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            View row = rows.getChildAt(open);
            float y = e.getY() + list.getScrollY();
            if (y > row.getTop() && y < row.getBottom()) {
                MotionEvent inList = MotionEvent.obtain(e);
                inList.offsetLocation(list.getScrollX(), list.getScrollY());
                callback.gestureDetector.onTouchEvent(inList);
                inList.recycle();
            } else {
                callback.pendingRemovals.add(open);
                callback.swipedPosition = -1;
                callback.flushPendingRemovals();
            }
        }
        return false;
    }
}
