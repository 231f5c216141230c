/*
 * Opens the date picker page for one end of a date range. A click reads activity.startDate in
 * modes 0 and 2 or activity.endDate in mode 1 and any other mode. It marks the picker with that
 * date, selects and scrolls to it, fills the month, day and year header views and shows only the
 * first page. It also stores targetView's id in activity.selectedPosition, which
 * DatePickedListener later compares to decide which bound the picked date replaces. Modes 0 and 1
 * also hide the activity's copy, paste and share buttons.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dayview.DayViewAdapter;

public final class DateRangeClickListener implements View.OnClickListener {
 /**
  * 0 and 2 work on the start date, 1 and all others on the end date; 0 and 1 also hide the copy,
  * paste and share buttons.
  */
 public final int mode;
 public final CalendarActivity activity;
 public final DatePickerView datePicker;
 public final TextView targetView;
 public final TextView monthView;
 public final TextView dayView;
 public final TextView yearView;
 public final RelativeLayout pageOne;
 public final RelativeLayout pageTwo;
 public final RelativeLayout pageThree;
 public final RelativeLayout pageFour;

 public DateRangeClickListener(CalendarActivity activity, DatePickerView datePicker, TextView targetView,
                        TextView monthView, TextView dayView, TextView yearView, RelativeLayout pageOne,
                        RelativeLayout pageTwo, RelativeLayout pageThree, RelativeLayout pageFour, int mode) {
  this. mode = mode;
  this.activity = activity;
  this.datePicker = datePicker;
  this.targetView = targetView;
  this.monthView = monthView;
  this.dayView = dayView;
  this.yearView = yearView;
  this.pageOne = pageOne;
  this.pageTwo = pageTwo;
  this.pageThree = pageThree;
  this.pageFour = pageFour;
 }

 @Override
 public void onClick(View v) {
  switch (this.mode) {
   case 0: {
    CalendarActivity.markEventDates(this.datePicker, this.activity.startDate, 1);
    // Must be set before a date is picked, because DatePickedListener reads it in its click
    // handler to choose the bound it overwrites.
    this.activity.selectedPosition = this.targetView.getId();
    // Each open installs a new DayViewAdapter rather than reusing one; refresh comes after the
    // swap and before selectDate and scrollToDate.
    this.datePicker.setDayViewAdapter(new DayViewAdapter());
    this.datePicker.refresh();
    this.datePicker.selectDate(this.activity.startDate);
    this.datePicker.scrollToDate(this.activity.startDate);
    // Each formatter is set to General.timeZone; without that the device's default zone would be
    // used, and a time near midnight could show a neighbouring day or month.
    DateFormat dateFormat = new SimpleDateFormat("MMM", General.getLocale());
    dateFormat.setTimeZone(General.timeZone);
    // MMM gives the short month name, upper-cased here, so March shows as MAR in an English
    // locale.
    String monthName = dateFormat.format(this.activity.startDate).toUpperCase();
    this.monthView.setText(monthName);
    DateFormat dateFormat2 = new SimpleDateFormat("dd", General.getLocale());
    dateFormat2.setTimeZone(General.timeZone);
    // dd pads the day to two digits, so the 5th shows as 05.
    String dateNum = dateFormat2.format(this.activity.startDate);
    this.dayView.setText(dateNum);
    Calendar calendar = Calendar.getInstance(General.timeZone);
    calendar.setTime(this.activity.startDate);
    SimpleDateFormat fmt2 = new SimpleDateFormat("y", General.getLocale());
    fmt2.setTimeZone(General.timeZone);
    // In SimpleDateFormat the pattern y is the full year rather than a two-digit one; the
    // formatting itself is done by DateTextHelper.format.
    String date2 = android.support.v4.media.session.DateTextHelper.format(this.activity.startDate, fmt2);
    this.yearView.setText(date2);
    // Only the first page stays visible; the other three become INVISIBLE and keep their layout
    // space.
    this.pageOne.setVisibility(View.VISIBLE);
    this.pageTwo.setVisibility(View.INVISIBLE);
    this.pageThree.setVisibility(View.INVISIBLE);
    this.pageFour.setVisibility(View.INVISIBLE);
    // Only modes 0 and 1 remove the copy, paste and share buttons from the layout.
    this.activity.copyButton.setVisibility(View.GONE);
    this.activity.pasteButton.setVisibility(View.GONE);
    this.activity.shareButton.setVisibility(View.GONE);
    break;
   }
   case 1: {
    // Same steps as mode 0, but driven by endDate.
    CalendarActivity.markEventDates(this.datePicker, this.activity.endDate, 1);
    this.activity.selectedPosition = this.targetView.getId();
    this.datePicker.setDayViewAdapter(new DayViewAdapter());
    this.datePicker.refresh();
    this.datePicker.selectDate(this.activity.endDate);
    this.datePicker.scrollToDate(this.activity.endDate);
    DateFormat dateFormat = new SimpleDateFormat("MMM", General.getLocale());
    dateFormat.setTimeZone(General.timeZone);
    String monthName = dateFormat.format(this.activity.endDate).toUpperCase();
    this.monthView.setText(monthName);
    DateFormat dateFormat2 = new SimpleDateFormat("dd", General.getLocale());
    dateFormat2.setTimeZone(General.timeZone);
    String dateNum = dateFormat2.format(this.activity.endDate);
    this.dayView.setText(dateNum);
    Calendar calendar = Calendar.getInstance(General.timeZone);
    calendar.setTime(this.activity.endDate);
    SimpleDateFormat fmt2 = new SimpleDateFormat("y", General.getLocale());
    fmt2.setTimeZone(General.timeZone);
    String date2 = android.support.v4.media.session.DateTextHelper.format(this.activity.endDate, fmt2);
    this.yearView.setText(date2);
    this.pageOne.setVisibility(View.VISIBLE);
    this.pageTwo.setVisibility(View.INVISIBLE);
    this.pageThree.setVisibility(View.INVISIBLE);
    this.pageFour.setVisibility(View.INVISIBLE);
    this.activity.copyButton.setVisibility(View.GONE);
    this.activity.pasteButton.setVisibility(View.GONE);
    this.activity.shareButton.setVisibility(View.GONE);
    break;
   }
   case 2: {
    // Same as mode 0 on startDate, except that the activity's buttons stay as they are.
    CalendarActivity.markEventDates(this.datePicker, this.activity.startDate, 1);
    this.activity.selectedPosition = this.targetView.getId();
    this.datePicker.setDayViewAdapter(new DayViewAdapter());
    this.datePicker.refresh();
    this.datePicker.selectDate(this.activity.startDate);
    this.datePicker.scrollToDate(this.activity.startDate);
    DateFormat dateFormat = new SimpleDateFormat("MMM", General.getLocale());
    dateFormat.setTimeZone(General.timeZone);
    String monthName = dateFormat.format(this.activity.startDate).toUpperCase();
    this.monthView.setText(monthName);
    DateFormat dateFormat2 = new SimpleDateFormat("dd", General.getLocale());
    dateFormat2.setTimeZone(General.timeZone);
    String dateNum = dateFormat2.format(this.activity.startDate);
    this.dayView.setText(dateNum);
    Calendar calendar = Calendar.getInstance(General.timeZone);
    calendar.setTime(this.activity.startDate);
    SimpleDateFormat fmt2 = new SimpleDateFormat("y", General.getLocale());
    fmt2.setTimeZone(General.timeZone);
    String date2 = android.support.v4.media.session.DateTextHelper.format(this.activity.startDate, fmt2);
    this.yearView.setText(date2);
    this.pageOne.setVisibility(View.VISIBLE);
    this.pageTwo.setVisibility(View.INVISIBLE);
    this.pageThree.setVisibility(View.INVISIBLE);
    this.pageFour.setVisibility(View.INVISIBLE);
    break;
   }
   default: {
    // Same as mode 1 on endDate, again leaving the buttons untouched.
    CalendarActivity.markEventDates(this.datePicker, this.activity.endDate, 1);
    this.activity.selectedPosition = this.targetView.getId();
    this.datePicker.setDayViewAdapter(new DayViewAdapter());
    this.datePicker.refresh();
    this.datePicker.selectDate(this.activity.endDate);
    this.datePicker.scrollToDate(this.activity.endDate);
    DateFormat dateFormat = new SimpleDateFormat("MMM", General.getLocale());
    dateFormat.setTimeZone(General.timeZone);
    String monthName = dateFormat.format(this.activity.endDate).toUpperCase();
    this.monthView.setText(monthName);
    DateFormat dateFormat2 = new SimpleDateFormat("dd", General.getLocale());
    dateFormat2.setTimeZone(General.timeZone);
    String dateNum = dateFormat2.format(this.activity.endDate);
    this.dayView.setText(dateNum);
    Calendar calendar = Calendar.getInstance(General.timeZone);
    calendar.setTime(this.activity.endDate);
    SimpleDateFormat fmt2 = new SimpleDateFormat("y", General.getLocale());
    fmt2.setTimeZone(General.timeZone);
    String date2 = android.support.v4.media.session.DateTextHelper.format(this.activity.endDate, fmt2);
    this.yearView.setText(date2);
    this.pageOne.setVisibility(View.VISIBLE);
    this.pageTwo.setVisibility(View.INVISIBLE);
    this.pageThree.setVisibility(View.INVISIBLE);
    this.pageFour.setVisibility(View.INVISIBLE);
    break;
   }
  }
 }
}
