/*
 * Describes one day cell of a month view: its date, fixed flags and a number value, plus
 * selection, highlight and range state that can change after construction.
 */
package app.calendar.ui;

import java.util.Date;

public final class MonthCellDescriptor {
 public final Date date;
 public final boolean currentMonth;
 public final boolean selectable;
 public final boolean today;
 public final int value;
 public boolean highlighted;
 public boolean selected;
 public int rangeState;


 /**
  * The parameters run date, currentMonth, selectable, selected, today, highlighted, value,
  * rangeState, which is not the order of the fields.
  */
 public MonthCellDescriptor(final Date date, final boolean currentMonth,
                            final boolean selectable, final boolean selected, final boolean today,
                            final boolean highlighted, final int value, final int rangeState) {
  this.date = date;
  this.currentMonth = currentMonth;
  this.selectable = selectable;
  this.highlighted = highlighted;
  this.selected = selected;
  this.today = today;
  this.value = value;
  this.rangeState = rangeState;
 }

 @Override
 public final String toString() {
  String rangeStateStr;
  // rangeState 1 to 4 prints as NONE, FIRST, MIDDLE and LAST; any other value, 0 included, prints
  // as null.
  switch (rangeState) {
   case 1:
    rangeStateStr = "NONE";
    break;
   case 2:
    rangeStateStr = "FIRST";
    break;
   case 3:
    rangeStateStr = "MIDDLE";
    break;
   case 4:
    rangeStateStr = "LAST";
    break;
   default:
    rangeStateStr = "null";
  }

  return ("DatePickerMonthCellDescriptor{" + "date=" + this.date
    + ", value=" + this.value +
    ", isCurrentMonth=" + this.currentMonth + ", isSelected="
    + this.selected + ", isToday=" + this.today + ", isSelectable="
    + this.selectable + ", isHighlighted=" + this.highlighted
    + ", rangeState=" + rangeStateStr + '}');
 }
}
