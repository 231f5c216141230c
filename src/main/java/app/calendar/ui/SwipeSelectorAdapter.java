/*
 * Pager adapter that shows a list of title/description pairs, one per page, with a row of dot
 * indicators and prev/next arrow buttons. The constructor adds this object to pager.l0, builds the
 * two dot drawables, and computes the padding that keeps page text clear of the arrows.
 * updateIndicators rebuilds every dot, records currentPage and fades the arrows at either end;
 * both b and selectItem call it. f() reports 0 until items is assigned, and n reads items
 * directly, so items must be set before any page is created.
 */
package app.calendar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import java.util.ArrayList;

public final class SwipeSelectorAdapter extends p2.a_2 implements View.OnClickListener, p2.i_2 {

    public final Context context;
    /**
     * Index of the selected dot. updateIndicators writes it, and onClick reads it to step one page
     * back or forward.
     */
    public int currentPage = 0;
    public final ImageView prevButton,nextButton;
    public final ShapeDrawable normalDot,selectedDot;
    public final ViewGroup indicatorContainer;
    public final LinearLayout.LayoutParams indicatorParams;
    public final ViewPager pager;
    public Typeface typeface;
    public final int titleStyle,descStyle;
    public final int gravity;


    /**
     * buttonPadding is 16 dp in pixels: for 480 dpi, 480/160 × 16 = 48. The side paddings add each
     * arrow icon's width so page text does not run under the arrows.
     */
    public final int buttonPadding,leftPadding,rightPadding;

    public SwipeSelectorAdapter(PagerHolder delegate) {

        this.context = delegate.viewPager.getContext();
        this.pager = delegate.viewPager;
        // Creates pager.l0 when it is null so the add below has a list to append to.
        if (pager.l0 == null) {
            pager.l0 = new ArrayList<>();
        }
        pager.l0.add(this);

        indicatorContainer = delegate.container;
        indicatorParams = new LinearLayout.LayoutParams(delegate.dotSize, delegate.dotSize);
        indicatorParams.leftMargin = delegate.dotMargin;
        normalDot = this.generateDot(delegate.dotSize, delegate.dotColor);
        selectedDot = this.generateDot(delegate.dotSize, delegate.selectedDotColor);
        // Both checks inside the parentheses mean the same thing: a non-empty path. Without one,
        // typeface stays null and pages keep the default font.
        if (delegate.typefacePath != null && (!delegate.typefacePath.isEmpty() || delegate.typefacePath.length() > 0)) {
            typeface = Typeface.createFromAsset(context.getAssets(), delegate.typefacePath);
        }
        titleStyle = delegate.titleStyle;
        descStyle = delegate.descriptionStyle;
        // parseGravity throws for any value outside -1 to 2, so a bad setting fails here at
        // construction.
        gravity = parseGravity(delegate.gravity);
        prevButton = delegate.prevButton;
        prevButton.setImageResource(delegate.prevIcon);
        nextButton = delegate.nextButton;
        nextButton.setImageResource(delegate.nextIcon);
        buttonPadding = (int) ((context.getResources().getDisplayMetrics().densityDpi/160f) * 16);
        leftPadding = buttonPadding + context.getDrawable(delegate.prevIcon).getIntrinsicWidth();
        rightPadding = buttonPadding + context.getDrawable(delegate.nextIcon).getIntrinsicWidth();

        //Set listeners
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The prev arrow starts hidden and unclickable because the first page has nothing before
        // it; the next arrow is left as laid out.
        prevButton.setTag("TAG_HIDDEN");
        prevButton.setClickable(false);
        prevButton.setAlpha(0.0f);
    }

    /**
     * The size value sets both the intrinsic width and height, giving a circle of that pixel size.
     */
    private ShapeDrawable generateDot(int radius,int color) {
        ShapeDrawable selectedDot = new ShapeDrawable(new OvalShape());
        selectedDot.setIntrinsicWidth(radius);
        selectedDot.setIntrinsicHeight(radius);
        selectedDot.getPaint().setColor(color);
        return selectedDot;
    }
    /**
     * Only animates alpha over 120 ms; callers set the tag and clickability themselves.
     */
    public static void fadeView(float alpha, ImageView buttonView) {
        ViewPropertyAnimator animate = buttonView.animate();
        animate.alpha(alpha);
        animate.setDuration(120L);
        animate.start();
    }

    // Page selected
    @Override
    public void b(int i) {
        // Guards updateIndicators, which would otherwise read child views from an empty container.
        if (f() == 0) return;
        this.updateIndicators(i);
    }
    public ArrayList<StringPair> items;
    // Item position: always recreate pages when the data changes
    @Override
    public int j() {
        return -2;
    }
    // Page count
    @Override
    public int f() {
        return items != null ? items.size() : 0;
    }
    // Creates the page view for the given position
    @Override
    public Object n(ViewPager viewPager, int i) {

        View inflate = (LinearLayout) View.inflate(context,R.layout.swipeselector_content_item, null);

        TextView title = (TextView) inflate.findViewById(R.id.swipeselector_content_title);
        TextView desc = (TextView) inflate.findViewById(R.id.swipeselector_content_description);

        // Colours are parsed each time a page is created, so later changes to General's colour
        // strings apply to pages built afterwards.
        title.setTextColor(General.parseColorSafe(General.mainSwipeHeaderTextColor));
        desc.setTextColor(General.parseColorSafe(General.mainSwipeContentTextColor));

        StringPair element = items.get(i);
        title.setText(element.first);

        // Only null hides the description; an empty string keeps the view visible with no text.
        if (element.second != null) {
            desc.setVisibility(
                View.VISIBLE
            );
            desc.setText(element.second);
        } else {
            desc.setVisibility(
                View.GONE
            );
        }

        if (typeface != null) {
            title.setTypeface(typeface);
            desc.setTypeface(typeface);
        }

        // A style of -1 means none was given, and the layout's own text appearance is kept.
        if (titleStyle != -1) {
            title.setTextAppearance(titleStyle);
        }

        if (descStyle != -1) {
            desc.setTextAppearance(descStyle);
        }

        if (gravity != -1) {
            desc.setGravity(gravity);
        }

        inflate.setPadding(leftPadding,buttonPadding,rightPadding,buttonPadding);

        // The page view is both added to the pager and returned as its key object, which r
        // compares by equals and d removes.
        viewPager.addView(inflate);

        return inflate;
    }
    // Whether the page view belongs to the given object
    @Override
    public boolean r(View view, Object o) {
        return view.equals(o);
    }

    // Page scrolled
    @Override
    public void c(float v, int i) {}

    // Scroll state changed
    @Override
    public void a(int i) {}

    // Removes the page view
    @Override
    public void d(ViewPager viewPager, int i, Object o) {
        viewPager.removeView((View)o);
    }

    private int parseGravity(int token) {
        switch (token) {
            case -1:
                return -1; //Default value
            case 0:
                return Gravity.START;
            case 1:
                return Gravity.CENTER_HORIZONTAL;
            case 2:
                return Gravity.END;
            default:
                throw new IllegalArgumentException("Invalid value specified for swipe_descriptionGravity. Use \"left\", \"center\", \"right\" or leave blank for default.");
        }
    }

    /** Shows the page at position without animation and marks its dot. */
    public void selectItem(int position) {
        // Passing false jumps straight to the page; the dots are then updated explicitly.
        pager.setCurrentItem(position, false);
        updateIndicators(position);
    }

    public void updateIndicators(int position) {

        // Every call rebuilds all dots. For example, with 5 items and position 2, it adds 5 views
        // and only the third uses selectedDot.
        indicatorContainer.removeAllViews();

        for (int i = 0; i < this.f(); i++) {

            ImageView o = (ImageView) View.inflate(context,R.layout.swipeselector_circle_item, null);
            if (i == position) {
                o.setImageDrawable(selectedDot);
            } else {
                o.setImageDrawable(normalDot);
            }
            o.setLayoutParams(indicatorParams);
            o.setTag("TAG_CIRCLE");
            indicatorContainer.addView(o);
        }

        // Both currentPage and position must be below f(), because getChildAt returns null past
        // the last child.
        ImageView oldCircle = (ImageView) indicatorContainer.getChildAt(currentPage);
        ImageView newCircle = (ImageView) indicatorContainer.getChildAt(position);
        oldCircle.setImageDrawable(normalDot);
        newCircle.setImageDrawable(selectedDot);
        currentPage = position;

        // Position 0 hides the prev arrow and makes it unclickable.
        if (position < 1) {
            // Hide prev button
            prevButton.setTag("TAG_HIDDEN");
            prevButton.setClickable(false);
            fadeView(0.0f,prevButton);
        } else {
            // Show prev button
            if ("TAG_HIDDEN".equals(prevButton.getTag())) {
                prevButton.setTag(null);
                prevButton.setClickable(true);
                fadeView(1.0f, prevButton);
            }
        }

        // On the last page the next arrow hides; with a single item both arrows are hidden.
        if(position == f() - 1) {
            // Hide next button
            nextButton.setTag("TAG_HIDDEN");
            nextButton.setClickable(false);
            fadeView(0.0f,nextButton);
        } else {
            // Show next button
            if ("TAG_HIDDEN".equals(nextButton.getTag())) {
                nextButton.setTag(null);
                nextButton.setClickable(true);
                fadeView(1.0f,nextButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks only move the pager with animation; this method does not update the dots itself.
        if (v.equals(prevButton)) {
            if (currentPage >= 1) {
                pager.setCurrentItem(currentPage - 1, true);
            }
        } else if (v.equals(nextButton)) {
            if (currentPage <= this.f() - 1) {
                pager.setCurrentItem(currentPage + 1, true);
            }
        }
    }
}
