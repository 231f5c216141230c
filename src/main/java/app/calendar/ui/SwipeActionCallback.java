/*
 * Gives event list rows a swipe to the left that uncovers two action labels. bind points the
 * callback at a RecyclerView and its events list and moves its single touch helper onto that view.
 * getMovementFlags allows the swipe except for entries whose unit is S; onChildDraw, while
 * swiping, creates a position's labels once, caches them and paints them in the uncovered strip.
 * onSwiped keeps the swiped row's labels as buttons and queues the row opened before it, which
 * flushPendingRemovals passes to the list. bind must run before any touch, since these steps read
 * recyclerView or events.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.ObjectWrapper;
import app.core.WrapperHolder;
import compat.ItemTouchGestureHolderInstance;
import compat.ViewElevationUtils;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SwipeActionCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public final CalendarActivity activity;
    public ArrayList events;
    public SearchEventAdapter listener;
    public List buttons;
    public RecyclerView recyclerView;
    public final UniqueIntegerList pendingRemovals;
    public final GestureDetector gestureDetector;
    /**
     * Labels per position, created on the first leftward draw of a row and cleared on each swipe.
     */
    public final HashMap buttonsByPosition;
    public final SwipeRowTouchListener touchListener;
    public int defaultSwipeFlags;
    /**
     * Position of the row swiped open, -1 while none is.
     */
    public int swipedPosition;
    public float swipeThreshold;
    /** The one touch helper, moved to each list that bind gets. */
    public androidx.recyclerview.widget.ItemTouchHelper touchHelper;

    public SwipeActionCallback(CalendarActivity activity, CalendarActivity context) {
        this.activity = activity;
        a = -1;
        // 4 is ItemTouchHelper.LEFT, so rows swipe only to the left by default.
        defaultSwipeFlags = 4;
        swipedPosition = -1;
        swipeThreshold = 0.5F;
        SheetGestureListener gl = new SheetGestureListener(0, this);
        touchListener = new SwipeRowTouchListener(3, this);
        buttons = new ArrayList<>();
        gestureDetector = new GestureDetector(context, gl);
        buttonsByPosition = new HashMap<>();
        pendingRemovals = new UniqueIntegerList();
    }

    /**
     * Entries whose unit equals S, in any case, get no swipe direction; if the lookup throws, for
     * example with events null or an out-of-range position, the default applies. With the default
     * 4 the result is 4 | 1024 = 1028.
     */
    public final int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        int flags;
        String str = "S";
        try {
            int pos = viewHolder.c();
            String unit = ((EventFields) events.get(pos)).unit;
            flags = unit.compareToIgnoreCase(str) == 0 ? 0 : defaultSwipeFlags;
        } catch (Exception ex) {
            ex.printStackTrace();
            flags = defaultSwipeFlags;
        }
        // direction flags for both the idle and the swipe action state
        return flags | flags << 8;
    }

    /**
     * A swiped row stays open: its labels become the ones taps are matched against, and a row
     * swiped open before it is closed.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.c();
        // The previously opened row is queued only when a different row opens; the initial -1 gets
        // queued too but is skipped when flushing.
        if (swipedPosition != position) {
            pendingRemovals.add(swipedPosition);
        }
        swipedPosition = position;
        if (buttonsByPosition.containsKey(position)) {
            // The labels cached while this row was drawn become the active ones; without a cache
            // the current list is emptied.
            buttons = (List) buttonsByPosition.get(position);
        } else {
            buttons.clear();
        }
        // Clearing the cache makes the next swipe of any row build fresh labels.
        buttonsByPosition.clear();
        flushPendingRemovals();
    }

    /**
     * Drains the queue, skipping negative positions; synchronized so two callers never poll the
     * queue at once.
     */
    public final synchronized void flushPendingRemovals() {
        while (!pendingRemovals.isEmpty()) {
            int position = (Integer) pendingRemovals.poll();
            if (position > -1) {
                recyclerView.G.a_3.c(position, 1);
            }
        }
    }

    /**
     * Points the callback at a list and moves the one touch helper to it. When the helper is
     * already on view, only the fields change. Otherwise it is first detached from the old view:
     * its listeners are removed, running recover animations are cancelled and cleared and the
     * velocity tracker is recycled. Then escape velocities and touch slop are read from the new
     * view, and fresh listeners and a gesture detector are installed.
     */
    public final void bind(RecyclerView view, SearchEventAdapter adapter, ArrayList list) {
        recyclerView = view;
        view.setOnTouchListener(touchListener);
        events = list;
        listener = adapter;
        if (touchHelper == null) {
            touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(this);
        }
        androidx.recyclerview.widget.ItemTouchHelper helper = touchHelper;
        RecyclerView target = recyclerView;
        RecyclerView current = helper.r;
        if (current != target) {
            RecyclerView.OnItemTouchListener childListener = helper.z;
            if (current != null) {
                current.W(helper);
                RecyclerView previous = helper.r;
                previous.K.remove(childListener);
                if (previous.L == childListener) {
                    previous.L = null;
                }
                ArrayList attachListeners = helper.r.W;
                if (attachListeners != null) {
                    attachListeners.remove(helper);
                }
                ArrayList recoverAnimations = helper.p;
                for (int index = recoverAnimations.size() - 1; index >= 0; index--) {
                    androidx.recyclerview.widget.ItemTouchHelper.RecoverAnimation recoverAnim = (androidx.recyclerview.widget.ItemTouchHelper.RecoverAnimation) recoverAnimations.get(index);
                    recoverAnim.g.cancel();
                    androidx.recyclerview.widget.ItemTouchHelper.Callback.a(recoverAnim.e);
                }
                recoverAnimations.clear();
                helper.w = null;
                VelocityTracker velocityTracker = helper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    helper.t = null;
                }
                androidx.recyclerview.widget.ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = helper.y;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    helper.y = null;
                }
                if (helper.x != null) {
                    helper.x = null;
                }
            }
            helper.r = target;
            if (target != null) {
                Resources resources = target.getResources();
                // getDimension returns pixels, so the escape velocities scale with screen density.
                helper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                helper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
                helper.r.g(helper);
                helper.r.K.add(childListener);
                RecyclerView attached = helper.r;
                if (attached.W == null) {
                    attached.W = new ArrayList<>();
                }
                attached.W.add(helper);
                helper.y = new androidx.recyclerview.widget.ItemTouchHelper.ItemTouchHelperGestureListener(helper);
                Context context = helper.r.getContext();
                androidx.recyclerview.widget.ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = helper.y;
                ItemTouchGestureHolderInstance holder = new ItemTouchGestureHolderInstance();
                holder.detector = new GestureDetector(context, gestureListener, null);
                helper.x = holder;
            }
        }
    }

    /**
     * During a leftward swipe, actionState 1 being ItemTouchHelper.ACTION_STATE_SWIPE with
     * negative dX, the row's labels are fetched or created and painted and the row is shifted by a
     * stretched offset. A negative position is stored in swipedPosition and nothing is drawn or
     * moved.
     */
    public final void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float newDX = dX;
        int viewHolderPos = viewHolder.c();
        if (viewHolderPos < 0) {
            swipedPosition = viewHolderPos;
            return;
        }
        float maxElevation = 0.0F;
        View itemView = viewHolder.a;
        if (actionState == 1) {
            if (newDX < 0F) {
                try {
                    ArrayList<CellLabel> newButtons = new ArrayList<>();
                    List<CellLabel> buttons = newButtons;
                    if (!buttonsByPosition.containsKey(viewHolderPos)) {
                        addButtons(newButtons);
                        buttonsByPosition.put(viewHolderPos, buttons);
                    } else {
                        buttons = (List<CellLabel>) buttonsByPosition.get(viewHolderPos);
                    }

                    // the swipe distance is stretched so that every button gets room
                    float totalWidth = buttons.size() * newDX * 250f;
                    // E.g. two labels, dX of -60 and a 600-pixel row give 2 * -60 * 250 / 600 =
                    // -50.
                    newDX = totalWidth / itemView.getWidth();
                    try {
                        float buttonLeft = itemView.getRight();
                        // Labels share the uncovered width equally and are laid right to left:
                        // with newDX -50 and two labels, the first spans right-25 to right, the
                        // second right-50 to right-25.
                        float buttonWidth = (-1f * newDX) / buttons.size();

                        for (CellLabel cellLabel : buttons) {
                            float buttonRight = buttonLeft - buttonWidth;
                            RectF rect = new RectF(buttonRight, itemView.getTop(), buttonLeft, itemView.getBottom());
                            cellLabel.drawLabel(c, rect, viewHolderPos);
                            buttonLeft = buttonRight;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The row is raised above every sibling once per drag; the tag marks it as raised and
        // keeps its original elevation. With maxElevation starting at 0 the raised row gets at
        // least 1.
        if (isCurrentlyActive && itemView.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
            Float originalElevation = ViewElevationUtils.getElevation(itemView);
            int n = parent.getChildCount();

            for (int i = 0; i < n; i++) {
                View child = parent.getChildAt(i);
                if (child != itemView) {
                    float childElevation = ViewElevationUtils.getElevation(child);

                    if (childElevation > maxElevation) {
                        maxElevation = childElevation;
                    }
                }
            }

            ViewElevationUtils.setElevation(itemView, maxElevation + 1.0F);
            itemView.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        // Only a leftward swipe uses the stretched offset; other movement applies dX unchanged.
        itemView.setTranslationX(newDX);
        itemView.setTranslationY(dY);
    }

    /**
     * Adds the delete and delete-series labels in that order; since onChildDraw lays labels from
     * the right edge, delete sits rightmost. Each label gets a wrapper holding a fixed code and
     * this callback.
     */
    public final void addButtons(ArrayList buttons) {
        CalendarActivity activity = this.activity;
        String delete = activity.getResources().getString(R.string.delete);
        String deleteSeries = activity.getResources().getString(R.string.delete_series);

        ObjectWrapper wrapperDelete = new ObjectWrapper(18, this);
        CellLabel labelDelete = new CellLabel(delete, Color.parseColor("#FF3C30"), wrapperDelete);
        buttons.add(labelDelete);

        CellLabel labelSeries = new CellLabel(deleteSeries, Color.parseColor("#FF9502"), new WrapperHolder(17, this));
        buttons.add(labelSeries);
    }
}
