/*
 * Picks an entry type and shows the hint and spinner only when the picked value equals "T",
 * ignoring case, hiding both with GONE otherwise. Each pick also resets the spinner to index 0
 * first, and both mode branches run the same steps.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;
import com.jaredrummler.materialspinner.MaterialSpinner;

import picker.OnItemPickedListener;

public final class SpinnerVisibilityListener implements OnItemPickedListener {
   public final int mode;
   public final TextView hintView;
   public final MaterialSpinner spinner;

   public SpinnerVisibilityListener(MaterialSpinner spinner, TextView hintView, int mode) {
      this.mode = mode;
      this.spinner = spinner;
      this.hintView = hintView;
   }

   @Override
   public final void onItemSelected(int selectedIndex) {
      switch(this.mode) {
      case 0:
         this.spinner.setSelectedIndex(0);
         String[] data = General.entryTypeValues;
         // selectedIndex indexes General.entryTypeValues directly, so an index past its end
         // throws.
         if (data[selectedIndex].compareToIgnoreCase("T") == 0) {
            this.hintView.setVisibility(View.VISIBLE);
            this.spinner.setVisibility(View.VISIBLE);
            return;
         }

         // GONE, not INVISIBLE, so the hidden views give up their layout space.
         this.hintView.setVisibility(View.GONE);
         this.spinner.setVisibility(View.GONE);
         return;
      default:
         this.spinner.setSelectedIndex(0);
         String[] data1 = General.entryTypeValues;
         if (data1[selectedIndex].compareToIgnoreCase("T") == 0) {
            this.hintView.setVisibility(View.VISIBLE);
            this.spinner.setVisibility(View.VISIBLE);
            return;
         }

         this.hintView.setVisibility(View.GONE);
         this.spinner.setVisibility(View.GONE);
      }
   }
}
