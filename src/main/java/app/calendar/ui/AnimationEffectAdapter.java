/*
 * Backs a list with one row per Techniques constant, in enum order; each row only shows its
 * 1-based number, and the item for a row is that constant's animator.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.lanbenia.calendar.col.g01.R;

public final class AnimationEffectAdapter extends BaseAdapter {

 /**
  * Must be assigned before the first getView call, which uses it to inflate every new row.
  */
 public LayoutInflater inflater;

 @Override
 public final int getCount() {
  return Techniques.values().length;
 }

 @Override
 public final Object getItem(int position) {
  return Techniques.values()[position].getAnimator();
 }

 @Override
 public final long getItemId(int position) {
  return position;
 }

 @Override
 public final View getView(int position, View convertView, ViewGroup parent) {
  AnimationItemHolder holder;
  View v;
  if (convertView == null) {
   holder = new AnimationItemHolder();
   v = this.inflater.inflate(R.layout.anim_effect_item, (ViewGroup) null);
   holder.numberView = v.findViewById(R.id.tvNo);
   v.setTag(holder);
  } else {
   holder = (AnimationItemHolder)convertView.getTag();
   v = convertView;
  }
  // Rows are numbered from one, so position 0 shows "1" and position 4 shows "5".
  holder.numberView.setText(String.valueOf(position + 1));
  return v;
 }
}
