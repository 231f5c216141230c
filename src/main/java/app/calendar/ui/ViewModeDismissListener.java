/*
 * Switches to one of four layouts, then refreshes the activity's action buttons and dismisses the
 * dialog it was given.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanbenia.calendar.col.g01.CalendarActivity;

public final class ViewModeDismissListener implements View.OnClickListener {
   public final CalendarActivity activity;
   public final RelativeLayout layoutFour;
   public final RelativeLayout layoutThree;
   public final RelativeLayout visibleLayout;
   public final RelativeLayout layoutTwo;
   public final Dialog dialog;

   public ViewModeDismissListener(CalendarActivity activity, RelativeLayout visibleLayout, RelativeLayout layoutTwo, RelativeLayout layoutThree, RelativeLayout layoutFour, Dialog dialog) {
      this.activity = activity;
      this.visibleLayout = visibleLayout;
      this.layoutTwo = layoutTwo;
      this.layoutThree = layoutThree;
      this.layoutFour = layoutFour;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Constructor argument order decides the result: the second argument always ends up visible
      // and the next three hidden.
      this.visibleLayout.setVisibility(View.VISIBLE);
      // INVISIBLE keeps each hidden layout's space, so the visible one does not shift.
      this.layoutTwo.setVisibility(View.INVISIBLE);
      this.layoutThree.setVisibility(View.INVISIBLE);
      this.layoutFour.setVisibility(View.INVISIBLE);
      this.activity.updateActionButtons();
      this.dialog.dismiss();
   }
}
