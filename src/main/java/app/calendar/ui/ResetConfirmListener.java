/*
 * Opens a modal reset-to-defaults confirmation dialog each time it is clicked. The dialog is built
 * fresh from R.layout.dialog_ok_cancel; its OK button gets a CalendarActionListener made from this
 * object, code 5 and the dialog, and its Cancel button gets a DialogDismissListener with the
 * dialog and code 4. Any exception while building or showing the dialog is swallowed, so a failure
 * shows nothing and reports nothing.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.ExpButton;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.MoonDayView;
import com.lanbenia.calendar.col.g01.R;

import app.calendar.listeners.CalendarActionListener;

/**
 * Holds the screen's views so it can hand itself to CalendarActionListener. A click only asks for
 * confirmation, and onClick touches none of the held views.
 */
public final class ResetConfirmListener implements View.OnClickListener {
   /**
    * Every field is final and set once by the constructor; only activity is read in this class, as
    * the dialog's context, and the rest stay public for whoever holds this object.
    */
   public final TextView titleText;
   public final MainCategory activity;
   public final ImageView iconLeft;
   public final ExpButton thirdButton;
   public final ImageView iconRight;
   public final RelativeLayout datePanel;
   public final ExpButton ninthButton;
   public final CheckBox reminderCheck;
   public final ExpButton firstButton;
   public final ExpButton seventhButton;
   public final LinearLayout topPanel;
   public final ImageView moonIcon;
   public final LinearLayout eventPanel;
   public final RelativeLayout monthPanel;
   public final TextView monthLabel;
   public final LinearLayout clockRow;
   public final ExpButton sixthButton;
   public final ImageView iconMiddle;
   public final MoonDayView moonDayView;
   public final TextView subtitleText;
   public final TextView yearLabel;
   public final ExpButton secondButton;
   public final TextClock clockTime;
   public final RelativeLayout weekPanel;
   public final ExpButton eighthButton;
   public final ImageView sunIcon;
   public final TextClock clockAmPm;
   public final ImageView alarmIcon;
   public final TextView weekdayText;
   public final ExpButton fifthButton;
   public final LinearLayout dateRow;
   public final ExpButton fourthButton;
   public final ImageView syncIcon;

   /**
    * Parameter order differs from field order, and many parameters share a type, so swapping two
    * views of the same type still compiles; callers must follow this constructor's order exactly.
    */
   public ResetConfirmListener(MainCategory activity, LinearLayout topPanel, RelativeLayout datePanel, LinearLayout eventPanel, TextView titleText, TextView subtitleText, RelativeLayout monthPanel, RelativeLayout weekPanel, TextView monthLabel, TextView yearLabel, LinearLayout clockRow, LinearLayout dateRow, TextClock clockTime, TextClock clockAmPm, TextView weekdayText, ImageView sunIcon, ImageView moonIcon, ImageView alarmIcon, ImageView syncIcon, MoonDayView moonDayView, ImageView iconLeft, ImageView iconMiddle, ImageView iconRight, ExpButton firstButton, ExpButton secondButton, ExpButton thirdButton, ExpButton fourthButton, ExpButton fifthButton, ExpButton sixthButton, ExpButton seventhButton, ExpButton eighthButton, ExpButton ninthButton, CheckBox reminderCheck) {
      this.activity = activity;
      this.topPanel = topPanel;
      this.datePanel = datePanel;
      this.eventPanel = eventPanel;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.monthPanel = monthPanel;
      this.weekPanel = weekPanel;
      this.monthLabel = monthLabel;
      this.yearLabel = yearLabel;
      this.clockRow = clockRow;
      this.dateRow = dateRow;
      this.clockTime = clockTime;
      this.clockAmPm = clockAmPm;
      this.weekdayText = weekdayText;
      this.sunIcon = sunIcon;
      this.moonIcon = moonIcon;
      this.alarmIcon = alarmIcon;
      this.syncIcon = syncIcon;
      this.moonDayView = moonDayView;
      this.iconLeft = iconLeft;
      this.iconMiddle = iconMiddle;
      this.iconRight = iconRight;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.fourthButton = fourthButton;
      this.fifthButton = fifthButton;
      this.sixthButton = sixthButton;
      this.seventhButton = seventhButton;
      this.eighthButton = eighthButton;
      this.ninthButton = ninthButton;
      this.reminderCheck = reminderCheck;
   }

   @Override
   public final void onClick(View view) {
      // Any failure from inflation to show, such as a missing view id, is caught and ignored,
      // leaving no dialog on screen.
      try {
         MainCategory activity = this.activity;
         // Inflated with a null parent, so the layout's root parameters are ignored and the window
         // layout set below decides the size.
         final View dialogView = View.inflate(activity, R.layout.dialog_ok_cancel, null);
         final Dialog dialog = new Dialog(activity);
         dialog.requestWindowFeature(1);
         // Back and taps outside do nothing, so the dialog only closes through code such as the
         // button listeners.
         dialog.setCancelable(false);
         dialog.setContentView(dialogView);
         dialog.getWindow().setLayout(-2, -2);
         dialog.getWindow().setGravity(17);
         // The dim level is written into the window's attributes before show, so it is in place
         // when the dialog appears.
         dialog.getWindow().getAttributes().dimAmount = 0.7F;
         TextView message = dialog.findViewById(R.id.tvContent);
         final Button confirmBtn = dialog.findViewById(R.id.btnOK);
         final Button cancelBtn = dialog.findViewById(R.id.btnCancel);
         message.setText(R.string.reset_to_default);
         // The confirm listener gets this whole object, not just the activity, along with the
         // dialog itself.
         confirmBtn.setOnClickListener(new CalendarActionListener(this, 5, dialog));
         cancelBtn.setOnClickListener(new DialogDismissListener(dialog, 4));
         // Shown only after both button listeners are set, so neither button is live without its
         // handler.
         dialog.show();
      } catch (Exception e) {
      }

   }
}
