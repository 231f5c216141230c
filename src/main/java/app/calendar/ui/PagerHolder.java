/*
 * Holds a pager's views and display settings: the ViewPager, its previous and next images, dot
 * size, margin and colors, container, typeface path, gravity, style ids and icons. It has no
 * behavior, and every field is public and mutable.
 */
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
    public int dotSize;
    public int dotMargin;
    public ViewGroup container;
    public String typefacePath;
    public int gravity;
    public int titleStyle;
    public int descriptionStyle;
    public int selectedDotColor;
    public int prevIcon;
    public int nextIcon;
    public int dotColor;
}
