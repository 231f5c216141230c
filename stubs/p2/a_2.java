// Stand-in for an obfuscated AndroidX viewpager class (PagerAdapter): f count, n instantiate,
// d destroy, r is-view-from-object, j item position; v the registered observers, w the pager's.
package p2;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import pager.BasePagerAdapter;

/** A pager adapter under its obfuscated member names. */
public abstract class a_2 extends BasePagerAdapter {
    public final DataSetObservable v = new DataSetObservable();
    public DataSetObserver w;

    public abstract int f();

    public abstract Object n(ViewPager container, int position);

    public abstract void d(ViewPager container, int position, Object object);

    public abstract boolean r(View view, Object object);

    public int j() {
        return -1;
    }

    @Override
    public final int getCount() {
        return f();
    }

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        return n(container, position);
    }

    @Override
    public final void destroyItem(ViewPager container, int position, Object object) {
        d(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return r(view, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return j();
    }
}
