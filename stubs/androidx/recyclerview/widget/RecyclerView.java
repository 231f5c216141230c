// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX recyclerview library), built on
// android.widget.ScrollView: a vertical LinearLayout inside it holds one ViewHolder per item, bound
// by the adapter; notifyDataSetChanged rebuilds the rows, a range change rebinds them. Item
// decorations draw before the rows and item-touch listeners see touches first. Only the members
// this app calls (G adapter, K/L item-touch listeners, W attach listeners, g/W add/remove item
// decoration, c0 = setAdapter, d0 = setLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/** A scrolling list of rows made and bound by its adapter. */
public class RecyclerView extends ScrollView {

    /** Makes and binds the rows. */
    public abstract static class Adapter {
        public final AdapterDataObservable a_3 = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            a_3.notifyChanged();
        }

        /** notifyDataSetChanged. */
        public final void d() {
            notifyDataSetChanged();
        }
    }

    /** The lists showing an adapter. */
    public static final class AdapterDataObservable extends Observable<RecyclerView> {
        /** notifyItemRangeChanged. */
        public void c(int positionStart, int itemCount) {
            for (RecyclerView list : new ArrayList<>(mObservers)) {
                list.rebind(positionStart, itemCount);
            }
        }

        void notifyChanged() {
            for (RecyclerView list : new ArrayList<>(mObservers)) {
                list.rebuild();
            }
        }
    }

    /** One row and its position: a (and itemView) the row view, c() its adapter position. */
    public static class ViewHolder {
        public final View a;
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            a = itemView;
            this.itemView = itemView;
        }

        /** getAbsoluteAdapterPosition. */
        public final int c() {
            return position;
        }
    }

    /** The item-touch listener an ItemTouchHelper registers on its RecyclerView. */
    public static final class OnItemTouchListener {
        final ItemTouchHelper helper;

        OnItemTouchListener(ItemTouchHelper helper) {
            this.helper = helper;
        }

        boolean onInterceptTouchEvent(RecyclerView list, MotionEvent e) {
            return helper.intercept(list, e);
        }

        void onTouchEvent(RecyclerView list, MotionEvent e) {
            helper.touch(list, e);
        }
    }

    /** The adapter. */
    public Adapter G;
    /** Item-touch listeners. */
    public final ArrayList<OnItemTouchListener> K = new ArrayList<>();
    /** The item-touch listener that took over the current gesture. */
    public OnItemTouchListener L;
    /** Child attach-state listeners. */
    public ArrayList<ItemTouchHelper> W;
    final ArrayList<ItemTouchHelper> decorations = new ArrayList<>();
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    /** setLayoutManager. */
    public void d0(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setAdapter(Adapter adapter) {
        if (G != null) {
            G.a_3.unregisterObserver(this);
        }
        G = adapter;
        if (adapter != null) {
            adapter.a_3.registerObserver(this);
        }
        rebuild();
    }

    /** setAdapter. */
    public void c0(Adapter adapter) {
        setAdapter(adapter);
    }

    /** addItemDecoration. */
    public void g(ItemTouchHelper decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** removeItemDecoration. */
    public void W(ItemTouchHelper decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    void rebuild() {
        for (ViewHolder holder : holders) {
            detached(holder);
        }
        holders.clear();
        rows.removeAllViews();
        for (int position = 0; G != null && position < G.getItemCount(); position++) {
            ViewHolder holder = G.onCreateViewHolder(rows, 0);
            holder.position = position;
            G.onBindViewHolder(holder, position);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
    }

    void rebind(int positionStart, int itemCount) {
        for (int position = positionStart; position < positionStart + itemCount && position < holders.size(); position++) {
            ViewHolder holder = holders.get(position);
            detached(holder);
            ItemTouchHelper.Callback.a(holder);
            G.onBindViewHolder(holder, position);
        }
        invalidate();
    }

    void detached(ViewHolder holder) {
        if (W != null) {
            for (ItemTouchHelper listener : new ArrayList<>(W)) {
                listener.detached(holder);
            }
        }
    }

    /** The row under a point in content coordinates, or null. */
    ViewHolder holderAt(float y) {
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            if (y >= view.getTop() && y < view.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemTouchHelper decoration : new ArrayList<>(decorations)) {
            decoration.onDraw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        L = null;
        if (findInterceptingListener(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (L != null) {
            L.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                L = null;
            }
            return true;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN && findInterceptingListener(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : K) {
            if (listener.onInterceptTouchEvent(this, e)) {
                L = listener;
                return true;
            }
        }
        return false;
    }
}
