/*
 * Supplies four CalendarGridFragment pages to a ViewPager and batches fragment changes into one
 * BackStackRecord. instantiateItem and destroyItem add ops to the shared curTransaction and create
 * it on first use. finishUpdate hands it to its manager and clears it, so queued ops only take
 * effect once finishUpdate runs. currentPrimary tracks the one fragment whose menu and
 * user-visible hint are on.
 */
package app.calendar.ui;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import pager.BasePagerAdapter;

public final class CalendarFragmentPagerAdapter extends BasePagerAdapter {

 public BackStackRecord curTransaction = null;
 public final FragmentManager fragmentManager;
 /**
  * Set while the record runs, so a nested finishUpdate skips running it a second time.
  */
 public boolean committing;
 public ArrayList fragments;
 public Fragment currentPrimary = null;

 public CalendarFragmentPagerAdapter(FragmentManager fm) {
  fragmentManager = fm;
 }

 @Override
 public void startUpdate(ViewPager container) {
  if ((container.getId()) == -1) {
   throw new IllegalStateException(
     "ViewPager with adapter " + this + " requires a view id");
  }
 }

 @Override
 public Object instantiateItem(ViewPager container, int position) {
  if (curTransaction == null) {
   curTransaction = new BackStackRecord(fragmentManager);
  }
  // The item id is the raw position, so tags take the form android:switcher:<pager id>:<position>;
  // pager id 5 at position 2 gives android:switcher:5:2.
  long itemId = position;
  // Do we already have this fragment?
  String name = "android:switcher:" + container.getId() + ":" + itemId;
  Fragment fragment = fragmentManager.findFragmentByTag(name);
  if (fragment != null) {
   curTransaction.addOp(new FragmentTransaction.Op(7, fragment));
  } else {
   // No fragment has that tag yet, so this takes the lazily built fragment for the position, which
   // must be 0 to 3, and adds it under the same tag.
   fragment = (CalendarGridFragment) getFragments().get(position);
   curTransaction.doAddOp(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
  }
  // Pages other than the current primary start with their menu and user-visible hint switched off.
  if (fragment != currentPrimary) {
   if (fragment.mMenuVisible) {
    fragment.mMenuVisible = false;
   }
   fragment.setUserVisibleHint(false);
  }

  return fragment;
 }

 @Override
 public void setPrimaryItem(Object object) {
  Fragment fragment = (Fragment) object;
  // The same fragment again changes nothing; otherwise the old primary is switched off before the
  // new one is switched on.
  if (fragment != currentPrimary) {
   if (currentPrimary != null) {
    if (currentPrimary.mMenuVisible) {
     currentPrimary.mMenuVisible = false;
    }
    currentPrimary.setUserVisibleHint(false);
   }
   if (! fragment.mMenuVisible) {
    fragment.mMenuVisible = true;
   }
   fragment.setUserVisibleHint(true);
   currentPrimary = fragment;
  }
 }

 @Override
 public void finishUpdate(ViewPager container) {
  if (curTransaction != null) {
   if (!committing) {
    try {
     committing = true;
     if (curTransaction.mAddToBackStack) {
      throw new IllegalStateException(
        "This transaction is already being added to the back stack");
     }
     curTransaction.mManager.execSingleAction(curTransaction, true);
    } finally {
     committing = false;
    }
   }
   // Cleared even when a nested call skipped running it, so the next update starts a fresh record.
   curTransaction = null;
  }
 }

 @Override
 public boolean isViewFromObject(View itemView, Object object) {
  return ((Fragment) object).mView == itemView;
 }

 @Override
 public void restoreState(Parcelable state, ClassLoader loader) {
 }

 @Override
 public Parcelable saveState() {
  return null;
 }

 @Override
 public void destroyItem(ViewPager container, int position, Object object) {
  Fragment fragment = (Fragment) object;
  if (curTransaction == null) {
   curTransaction = new BackStackRecord(fragmentManager);
  }
  curTransaction.getClass();
  FragmentManager attachedManager = fragment.mFragmentManager;
  // Only a fragment with no manager, or with the record's own manager, may be queued here.
  if (attachedManager != null && attachedManager != curTransaction.mManager) {
   throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
     + fragment.toString()
     + " is already attached to a FragmentManager.");
  }
  curTransaction.addOp(new FragmentTransaction.Op(6, fragment));
  // Drops the reference so a later setPrimaryItem does not touch a fragment that was removed.
  if (fragment.equals(currentPrimary)) {
   currentPrimary = null;
  }
 }

 @Override
 public int getCount() {
  return 4;
 }

 /**
  * Builds the four fragments on the first call and returns the same list afterwards, so each
  * position keeps one fragment instance.
  */
 public ArrayList getFragments() {
  if (fragments == null) {
   fragments = new ArrayList();
   for (int monthNo = 0; monthNo < 4; monthNo++) {
    fragments.add(new CalendarGridFragment());
   }
  }
  return fragments;
 }
}
