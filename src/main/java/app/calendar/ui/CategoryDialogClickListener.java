/*
 * Handles the two buttons of a category dialog on a MainCategory screen, chosen by mode. Mode 0
 * stores each category's colour and the set of checked categories in shared preferences, then
 * reloads events, refreshes the badge and widgets and closes the dialog. Any other mode clears
 * events and runs the same refresh, reporting the outcome in a toast.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

public final class CategoryDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final MainCategory category;
   public final Dialog dialog;

   public CategoryDialogClickListener(MainCategory category, Dialog dialog, int mode) {
      this.mode = mode;
      this.category = category;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      switch (this.mode) {
         case 0:
            Dialog dialog = this.dialog;
            MainCategory category = this.category;
            // A timestamp in seconds, shared by every colour saved in this click.
            String timestamp = Long.valueOf(System.currentTimeMillis() / (long)1000).toString();
            SharedPreferences.Editor editor = General.prefs.edit();
            String selectedKeys = "";

            // Checked keys are joined with commas in list order, so checking keys a and c stores
            // a,c; none checked stores an empty string.
            for(int i = 0; i < category.filterList.size(); ++i) {
               EventRecord item = (EventRecord)category.filterList.get(i);
               // stored value: color|timestamp
               editor.putString(
                  category.keyPrefix + "CATEGORY_BACKCOLOR_" + item.key,
                  item.color + "|" + timestamp
               );
               if (item.checked) {
                  if (selectedKeys.length() == 0) {
                     selectedKeys = item.key;
                  } else {
                     selectedKeys = selectedKeys + "," + item.key;
                  }
               }
            }

            editor.putString("SETTINGS_FILTER_EVENT", selectedKeys);
            // commit writes synchronously, so the preferences are saved before the events reload.
            editor.commit();
            category.loadEvents();
            General.updateBadge(category);
            General.updateAllWidgets(category);
            dialog.dismiss();
            break;
         default:
            try {
               General.clearEvents();
               this.category.loadEvents();
               General.updateBadge(this.category);
               General.updateAllWidgets(this.category);
               General.showToast(this.category, this.category.getString(R.string.clear_custom_events), 1);
            } catch (Exception e) {
               // The same message is shown on failure, with a different toast type value.
               General.showToast(this.category, this.category.getString(R.string.clear_custom_events), 3);
            }

            try {
               // Dismiss errors are ignored so a failed close does not escape the click.
               this.dialog.dismiss();
            } catch (Exception e) {
            }
      }
   }
}
