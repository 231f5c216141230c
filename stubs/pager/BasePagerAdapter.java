// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX viewpager library, here under an
// invented package): the page callbacks a ViewPager makes, only the members this app calls.
package pager;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Supplies the pages of a ViewPager. */
public abstract class BasePagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewPager container) {
    }

    public Object instantiateItem(ViewPager container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewPager container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(Object object) {
    }

    public void finishUpdate(ViewPager container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** -1 keeps the page where it is, -2 drops it when the data changes. */
    public int getItemPosition(Object object) {
        return -1;
    }
}
