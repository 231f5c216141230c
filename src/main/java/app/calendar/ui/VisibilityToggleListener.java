/*
 * Swaps which of two layouts shows: mode 0 shows the secondary and hides the primary, and any
 * other mode does the reverse.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;

public final class VisibilityToggleListener implements View.OnClickListener {
   public final int mode;
   public final RelativeLayout secondaryLayout;
   public final RelativeLayout primaryLayout;

   public VisibilityToggleListener(RelativeLayout primary, RelativeLayout secondary, int mode) {
      this.mode = mode;
      this.primaryLayout = primary;
      this.secondaryLayout = secondary;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         // INVISIBLE rather than GONE keeps the hidden layout's space, so the shown layout stays
         // in place.
         this.primaryLayout.setVisibility(View.INVISIBLE);
         this.secondaryLayout.setVisibility(View.VISIBLE);
         return;
      default:
         this.primaryLayout.setVisibility(View.VISIBLE);
         this.secondaryLayout.setVisibility(View.INVISIBLE);
         return;
      }
   }
}
