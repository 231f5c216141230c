// Stand-in for androidx.viewpager.widget.ViewPager.OnPageChangeListener (AndroidX viewpager library,
// here under an invented package).
package pager;

/** Told when the ViewPager's current page changes. */
public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(float positionOffset, int position);

    void onPageSelected(int position);
}
