// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX viewpager library), built on
// android.view.ViewGroup: only the members this app calls (u = setAdapter, w/v = setCurrentItem,
// y = keep two pages each side, A = current item, l0/m0 = page-change listeners). It shows the
// current page and keeps its neighbours created; a horizontal swipe moves one page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import p2.a_2;
import p2.i_2;
import pager.BasePagerAdapter;
import pager.PageChangeListener;

/** Shows one page of its adapter at a time; the pages around it stay created off screen. */
public class ViewPager extends ViewGroup {
    /** The current item. */
    public int A;
    /** Page-change listeners. */
    public ArrayList<i_2> l0;
    /** The page-change listener of the owner. */
    public PageChangeListener m0;

    BasePagerAdapter adapter;
    int offscreenLimit = 1;
    boolean firstLayout = true;
    final ArrayList<Integer> itemPositions = new ArrayList<>();
    final ArrayList<Object> itemObjects = new ArrayList<>();
    final int touchSlop;
    float downX;
    float downY;
    boolean dragging;
    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BasePagerAdapter getAdapter() {
        return adapter;
    }

    /** setAdapter. */
    public void u(BasePagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.startUpdate(this);
            for (int i = 0; i < itemPositions.size(); i++) {
                adapter.destroyItem(this, itemPositions.get(i), itemObjects.get(i));
            }
            adapter.finishUpdate(this);
            itemPositions.clear();
            itemObjects.clear();
            A = 0;
        }
        adapter = newAdapter;
        if (newAdapter instanceof a_2) {
            ((a_2) newAdapter).w = observer;
        }
        if (firstLayout) {
            requestLayout();
        } else {
            populate();
        }
    }

    /** setOffscreenPageLimit(2): with the current page, up to five pages stay created. */
    public void y() {
        offscreenLimit = 2;
    }

    /**
     * smoothScroll is ignored here: the page changes at once, while the library's ViewPager
     * animates the scroll when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != A;
        A = item;
        if (!firstLayout) {
            populate();
        }
        // Only the selection callback fires here; the library's ViewPager also reports scroll
        // offsets and scroll-state changes to its listeners.
        if (changed) {
            if (m0 != null) {
                m0.onPageSelected(item);
            }
            if (l0 != null) {
                for (i_2 listener : new ArrayList<>(l0)) {
                    listener.b(item);
                }
            }
        }
    }

    /** setCurrentItem. */
    public void w(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** setCurrentItem. */
    public void v(int item) {
        setCurrentItem(item, true);
    }

    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int start = Math.max(0, A - offscreenLimit);
        int end = Math.min(count - 1, A + offscreenLimit);
        adapter.startUpdate(this);
        for (int i = itemPositions.size() - 1; i >= 0; i--) {
            int position = itemPositions.get(i);
            if (position < start || position > end) {
                adapter.destroyItem(this, position, itemObjects.get(i));
                itemPositions.remove(i);
                itemObjects.remove(i);
            }
        }
        for (int position = start; position <= end; position++) {
            if (!itemPositions.contains(position)) {
                Object object = adapter.instantiateItem(this, position);
                itemPositions.add(position);
                itemObjects.add(object);
            }
        }
        int current = itemPositions.indexOf(A);
        if (current >= 0) {
            adapter.setPrimaryItem(itemObjects.get(current));
        }
        adapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    void dataSetChanged() {
        boolean updating = false;
        for (int i = itemPositions.size() - 1; i >= 0; i--) {
            // Only POSITION_NONE (-2) is handled; the library also moves kept pages whose adapter
            // position changed, which this stub leaves at their old index.
            if (adapter.getItemPosition(itemObjects.get(i)) == -2) {
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                adapter.destroyItem(this, itemPositions.get(i), itemObjects.get(i));
                itemPositions.remove(i);
                itemObjects.remove(i);
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        A = Math.max(0, Math.min(A, adapter.getCount() - 1));
        if (firstLayout) {
            requestLayout();
        } else {
            populate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (firstLayout) {
            firstLayout = false;
            populate();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Pages are placed by their distance from the current item with no scroll offset, so
        // nothing slides between pages as it does in the library.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A view no live page owns lies two pages to the right, out of sight.
            int offset = 2 * (offscreenLimit + 1);
            for (int k = 0; k < itemObjects.size(); k++) {
                if (adapter.isViewFromObject(child, itemObjects.get(k))) {
                    offset = itemPositions.get(k) - A;
                    break;
                }
            }
            int left = getPaddingLeft() + offset * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            // A swipe past the touch slop moves exactly one page on release; the library follows
            // the finger while dragging and picks the target page from fling velocity and
            // distance.
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    setCurrentItem(A + (dx < 0 ? 1 : -1), true);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
