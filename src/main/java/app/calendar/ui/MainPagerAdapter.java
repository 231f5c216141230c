/*
 * Serves one of two page sets, depending on which constructor built it. Mode 0, from the
 * no-argument constructor, reports Integer.MAX_VALUE pages and forwards lifecycle calls to a
 * CalendarFragmentPagerAdapter held in delegate. It folds each position into that adapter's four
 * fragments with position % 4. Mode 1, built with a MainCategory, shows three views already in the
 * pager's layout and titles them from string resources.
 */
package app.calendar.ui;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

import pager.BasePagerAdapter;

public final class MainPagerAdapter extends BasePagerAdapter {
 public final int mode;
 /**
  * In mode 0 this must be set to a CalendarFragmentPagerAdapter before the pager uses the adapter;
  * in mode 1 it holds the MainCategory.
  */
 public Object delegate;

 public MainPagerAdapter() {
  this.mode = 0;
 }

 public MainPagerAdapter(MainCategory context) {
  this.mode = 1;
  this.delegate = context;
 }

 @Override
 public final int getCount() {
  switch (this.mode) {
   case 0: {
    // A practically endless count lets the pager keep scrolling, while only four fragments exist.
    return Integer.MAX_VALUE;
   }
   default: {
    return 3;
   }
  }
 }

 @Override
 public final boolean isViewFromObject(View itemView, Object object) {
  switch (this.mode) {
   case 0: {
    return ((CalendarFragmentPagerAdapter) this.delegate).isViewFromObject(itemView, object);
   }
   default: {
    return itemView == ((View) object);
   }
  }
 }

 @Override
 public void startUpdate(ViewPager container) {
  switch (this.mode) {
   case 0: {
    ((CalendarFragmentPagerAdapter) this.delegate).startUpdate(container);
    break;
   }
  }
 }

 @Override
 public void finishUpdate(ViewPager container) {
  switch (this.mode) {
   case 0: {
    ((CalendarFragmentPagerAdapter) this.delegate).finishUpdate(container);
    break;
   }
  }
 }

 @Override
 public Parcelable saveState() {
  switch (this.mode) {
   case 0: {
    CalendarFragmentPagerAdapter calendarFragmentPagerAdapter = (CalendarFragmentPagerAdapter) this.delegate;
    calendarFragmentPagerAdapter.getClass();
    return null;
   }
   default: {
    return super.saveState();
   }
  }
 }

 @Override
 public void restoreState(Parcelable state, ClassLoader loader) {
  switch (this.mode) {
   case 0: {
    CalendarFragmentPagerAdapter calendarFragmentPagerAdapter = (CalendarFragmentPagerAdapter) this.delegate;
    calendarFragmentPagerAdapter.getClass();
    break;
   }
  }
 }

 @Override
 public final Object instantiateItem(ViewPager container, int position) {
  switch (this.mode) {
   case 0: {
    CalendarFragmentPagerAdapter calendarFragmentPagerAdapter = (CalendarFragmentPagerAdapter) this.delegate;
    calendarFragmentPagerAdapter.getClass();
    // Position 9 maps to fragment 1, so positions 1, 5, 9 and so on share the same fragment and
    // tag.
    return calendarFragmentPagerAdapter.instantiateItem(container, position % 4);
   }
   default: {
    // Looks up existing child views: 0 is linearMainPage, 1 is svCalendar and 2 is svWidget; any
    // other position searches for id 0.
    return container.findViewById(position != 0 ? (position != 1 ? (position != 2 ? 0 :
            R.id.svWidget) : R.id.svCalendar) : R.id.linearMainPage);
   }
  }
 }

 @Override
 public void destroyItem(ViewPager container, int position, Object object) {
  switch (this.mode) {
   case 0: {
    CalendarFragmentPagerAdapter calendarFragmentPagerAdapter = (CalendarFragmentPagerAdapter) this.delegate;
    calendarFragmentPagerAdapter.getClass();
    // Folded the same way as in instantiateItem, so the delegate receives the position it saw when
    // it created the item.
    calendarFragmentPagerAdapter.destroyItem(container, position % 4, object);
    break;
   }
   default: {
    super.destroyItem(container, position, object);
    break;
   }
  }
 }

 @Override
 public CharSequence getPageTitle(int position) {
  switch (this.mode) {
   case 1: {
    MainCategory mainCategory = (MainCategory) this.delegate;
    if (position == 0) {
     return mainCategory.getString(R.string.home);
    } else if (position == 1) {
     return mainCategory.getString(R.string.calendar);
    } else if (position == 2) {
     return mainCategory.getString(R.string.widget);
    } else {
     // Positions past 2 have no title.
     return null;
    }
   }
   default: {
    return super.getPageTitle(position);
   }
  }
 }
}
