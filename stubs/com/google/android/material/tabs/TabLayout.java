// Stand-in for com.google.android.material.tabs.TabLayout (Material Components), built on
// android.widget.HorizontalScrollView: n() makes one tab per page of a ViewPager and keeps the
// selection in step with it, m() sets the normal and selected text colours.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;
import p2.i_2;
import pager.BasePagerAdapter;

/** A row of page titles; tapping one shows that page, and the selected one is underlined. */
public class TabLayout extends HorizontalScrollView {
    final LinearLayout strip;
    final Paint indicatorPaint = new Paint();
    ViewPager pager;
    int normalColor = 0x8A000000;
    int selectedColor = 0xDE000000;
    int selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setupWithViewPager. */
    public void n(ViewPager viewPager, boolean autoRefresh) {
        // autoRefresh is ignored, so the tabs are built once from the adapter as it is now.
        // Material's TabLayout, given true, rebuilds them whenever the adapter's data changes.
        pager = viewPager;
        strip.removeAllViews();
        BasePagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> pager.setCurrentItem(position, true));
            strip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (viewPager.l0 == null) {
            viewPager.l0 = new ArrayList<>();
        }
        // Each call adds one more page listener and never removes the one added before. Material's
        // TabLayout removes the listener it added earlier.
        viewPager.l0.add(new i_2() {
            @Override
            public void a(int state) {
            }

            @Override
            public void b(int position) {
                select(position);
            }

            @Override
            public void c(float positionOffset, int position) {
            }
        });
        select(viewPager.A);
    }

    /** setTabTextColors. */
    public void m(int normal, int selectedTextColor) {
        normalColor = normal;
        selectedColor = selectedTextColor;
        select(selected);
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            indicatorPaint.setColor(selectedColor);
            float thickness = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
