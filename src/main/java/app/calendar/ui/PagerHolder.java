package app.calendar.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views and values of a pager.
 */
public final class PagerHolder {
    public ViewPager viewPager;
    public ImageView prevButton;
    public ImageView nextButton;
    /**
     * Nothing here keeps currentPage within 0 to pageCount - 1; code writing these fields has to.
     */
    public int currentPage;
    public int pageCount;
    public ViewGroup container;
    public String pageTitle;
    public int gravity;
    public int layoutWidth;
    public int layoutHeight;
    public int dotWidth;
    public int dotHeight;
    public int dotPadding;
    public int dotMargin;
}
