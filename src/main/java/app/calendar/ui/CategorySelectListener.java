/*
 * On click, writes an empty string into the shared pendingSearchText of the adapter's MainCategory
 * and copies it onto the EventRecord at this row's position. It then notifies listAdapter and
 * invalidates filterListView so the list redraws, and only after that resets the row's own views.
 */
package app.calendar.ui;

import android.view.View;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;

// Clears the colour of the clicked category row and hides its erase icon.
public final class CategorySelectListener implements View.OnClickListener {
        /**
         * Its data must be a MainCategory; every cast in onClick fails otherwise.
         */
        public final CalendarListAdapter adapterHolder;
        /**
         * Fixed when the listener is built, so the click edits whatever record filterList holds at
         * this index at click time.
         */
        public final int position;
        public final CategoryViewHolder pickerHolder;
        public CategorySelectListener(
                CalendarListAdapter adapterHolder,
                int position,
                CategoryViewHolder pickerHolder) {
            this.adapterHolder = adapterHolder;
            this.position = position;
            this.pickerHolder = pickerHolder;
        }
        @Override
        public void onClick(View view) {
            CalendarListAdapter adapterRef = adapterHolder;
            MainCategory category =
                    (MainCategory) adapterRef.data;
            // Cleared before copying, so the record's colour always ends up empty.
            category.pendingSearchText = "";
            EventRecord record =
                    (EventRecord) category.filterList.get(position);
            MainCategory categoryRef =
                    (MainCategory) adapterRef.data;
            record.color =
                    categoryRef.pendingSearchText;
            MainCategory updatedCategory =
                    (MainCategory) adapterRef.data;
            // Notifying first lets the adapter rebind the changed record; the invalidate that
            // follows forces a redraw of the list view.
            updatedCategory.listAdapter.notifyDataSetChanged();
            MainCategory activeCategory =
                    (MainCategory) adapterRef.data;
            activeCategory.filterListView.invalidate();
            CategoryViewHolder holder = pickerHolder;
            // Resets the count circle's background to 0 and removes the marker.
            General.setCircleBackground(holder.countView, 0);
            holder.iconView.setVisibility(View.GONE);
        }
    }
