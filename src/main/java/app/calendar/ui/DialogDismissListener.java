/*
 * Closes the dialog it holds when clicked, whatever the mode.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   public final int mode;
   public final Dialog dialog;

   /**
    * mode only decides whether a failure to dismiss is swallowed.
    */
   public DialogDismissListener(Dialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   /**
    * Every mode dismisses the dialog; modes 0 and 1 let an exception from dismiss propagate, while
    * every other mode catches and ignores it.
    */
   public void onClick(View view) {
      switch (this.mode) {
         case 0:
            this.dialog.dismiss();
            break;
         case 1:
            this.dialog.dismiss();
            break;
         case 2:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
            break;
         case 3:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
            break;
         case 4:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
            break;
         case 5:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
            break;
         case 6:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
            break;
         default:
            try {
               this.dialog.dismiss();
            } catch (Exception e) {
            }
      }
   }
}
