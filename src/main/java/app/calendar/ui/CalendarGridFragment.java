/*
 * Shows one month grid whose adapter and listeners are handed in through public fields before the
 * view is created.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

public class CalendarGridFragment extends Fragment {

 /**
  * Fields still null when onCreateView runs are simply not attached, and setting them later does
  * not reach a grid that already exists.
  */
 public DayCellClickListener itemClickListener;
 public ItemLongClickListener itemLongClickListener;
 public MonthGridAdapter dateAdapter;
 public GridView gridView;

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
  gridView = (GridView) inflater.inflate(
            R.layout.calendar_date_gridview, container, false);
// bind the data to the GridView
  if (dateAdapter != null) {
   // The background colour is applied only when there is also an adapter.
   gridView.setBackgroundColor(General.parseColorSafe(General.calLineColor));
   gridView.setAdapter(dateAdapter);
  }
// attach the listeners
  if (itemClickListener != null) {
   gridView.setOnItemClickListener(itemClickListener);
  }
  if (itemLongClickListener != null) {
   gridView.setOnItemLongClickListener(itemLongClickListener);
  }
  return gridView;
 }
}
