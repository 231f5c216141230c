package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.calendar.ui.PagerHolder;
import app.calendar.ui.StringPair;
import app.calendar.ui.SwipeSelectorAdapter;

import java.util.ArrayList;

/**
 * A one-line pager of text items (layout swipeselector_layout): one page per StringPair, dots
 * below, and arrows to page left and right. The home screen shows today's and the coming events
 * in two of them.
 */
public final class SwipeSelector extends FrameLayout {

    public final SwipeSelectorAdapter adapter;

    public SwipeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.swipeselector_layout, this);
        float density = getResources().getDisplayMetrics().density;
        PagerHolder holder = new PagerHolder();
        holder.viewPager = (ViewPager) findViewById(R.id.swipeselector_layout_swipePager);
        holder.container = (ViewGroup) findViewById(R.id.swipeselector_layout_circleContainer);
        holder.prevButton = (ImageView) findViewById(R.id.swipeselector_layout_leftButton);
        holder.nextButton = (ImageView) findViewById(R.id.swipeselector_layout_rightButton);
        // The holder's fields carry the dot size and margin, the dot colours and the arrow icons;
        // -1 keeps the layout's text styles and gravity.
        holder.dotSize = (int) (6 * density);
        holder.dotMargin = (int) (8 * density);
        holder.dotColor = Color.LTGRAY;
        holder.selectedDotColor = Color.DKGRAY;
        holder.prevIcon = R.drawable.swipe_left;
        holder.nextIcon = R.drawable.swipe_right;
        holder.titleStyle = -1;
        holder.descriptionStyle = -1;
        holder.gravity = -1;
        adapter = new SwipeSelectorAdapter(holder);
        holder.viewPager.u(adapter);
    }

    /**
     * Shows items from the first one on and tells the pager and the observers.
     */
    public final void setItems(ArrayList<StringPair> items) {
        adapter.items = items;
        adapter.currentPage = 0;
        adapter.updateIndicators(0);
        synchronized (adapter) {
            DataSetObserver observer = adapter.w;
            if (observer != null) {
                observer.onChanged();
            }
        }
        adapter.v.notifyChanged();
    }
}
