/*
 * Backs four different list or grid views with one adapter, chosen by the constructor that was
 * called: a month-by-month date picker, an asset image grid filtered by keywords, an editable list
 * of event categories, and a searchable list of time zones. Each constructor fixes mode and fills
 * source and data with that mode's objects. Every adapter method switches on mode to cast them
 * back. Views are recycled through convertView and per-row holder tags, so getView rebinds every
 * shown field on each call rather than relying on earlier state.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.media.session.DateTextHelper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.listeners.CalendarActionListener;
import com.lanbenia.calendar.col.g01.DatePickerCellView;
import com.lanbenia.calendar.col.g01.DatePickerGridView;
import com.lanbenia.calendar.col.g01.DatePickerMonthView;
import com.lanbenia.calendar.col.g01.DatePickerRowView;
import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CalendarListAdapter extends BaseAdapter {
   /**
    * Mode 0 is the date picker, 1 the image grid, 2 the category list, and any other value the
    * time zone list; it is set once by the constructor and never changes.
    */
   public final int mode;
   /**
    * Holds the LayoutInflater in modes 0, 1 and 3, but the category item list in mode 2.
    */
   public final Object source;
   /**
    * Holds the DatePickerView in mode 0, the filtered file names in mode 1, the MainCategory in
    * mode 2 and the TimeZoneItem list in mode 3.
    */
   public final Object data;

   /**
    * Builds the time zone list, keeping items whose lowercased searchText contains the lowercased,
    * trimmed filter; a null or empty filter keeps the given list itself. A filter of only spaces
    * trims to an empty query, which every item contains, so all items are copied into the new
    * list.
    */
   public CalendarListAdapter(Context context, String filter, ArrayList items) {
      this.mode = 3;
      this.source = (LayoutInflater)context.getSystemService("layout_inflater");
      ArrayList list = new ArrayList<>();
      if (filter != null && filter.length() > 0) {
         String query = filter.toLowerCase().trim();
         for (TimeZoneItem item : (ArrayList<TimeZoneItem>)items) {
            if (item.searchText.toLowerCase().contains(query)) {
               list.add(item);
            }
         }
         items = list;
      }
      this.data = items;
   }

   /**
    * Mode 2 counts the category list held in source; the other modes count what data holds.
    */
   public int getCount() {
      switch (this.mode) {
         case 0:
            return ((DatePickerView)this.data).months.size();
         case 1:
            return ((String[])this.data).length;
         case 2:
            return ((ArrayList)this.source).size();
         default:
            return ((ArrayList)this.data).size();
      }
   }

   /**
    * Mode 2 returns null, so category rows are read straight from source inside getView.
    */
   public Object getItem(int position) {
      switch (this.mode) {
         case 0:
            return ((DatePickerView)this.data).months.get(position);
         case 1:
            return ((String[])this.data)[position];
         case 2:
            return null;
         default:
            return ((ArrayList)this.data).get(position);
      }
   }

   /**
    * Only mode 0 gives distinct ids, the month position; the other modes return 0 for every row.
    */
   public long getItemId(int position) {
      switch (this.mode) {
         case 0:
            return (long)position;
         case 1:
            return 0L;
         case 2:
            return 0L;
         default:
            return 0L;
      }
   }

   /**
    * Works on local copies of data and source so each branch can cast them to its own mode's
    * types.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      Object data = this.data;
      Object source = this.source;
      switch (this.mode) {
         case 0: {
            DatePickerMonthView monthView = (DatePickerMonthView)convertView;
            DatePickerView picker = (DatePickerView)data;
            // A recycled month view is reused only if it was built for the same DayViewAdapter
            // class, as recorded in its tag at the end of setup; reuse only refreshes the
            // decorators, while any other case inflates and fully configures a new view.
            if (monthView != null && monthView.getTag(R.id.day_view_adapter_class).equals(picker.dayViewAdapter.getClass())) {
               monthView.decorators = picker.decorators;
            } else {
               DateFormat weekdayNameFormat = picker.weekdayNameFormat;
               Calendar calendar = picker.calendar;
               int dividerColor = picker.dividerColor;
               int dayBackgroundResId = picker.dayBackgroundResId;
               int dayTextColorResId = picker.dayTextColorResId;
               int titleTextColor = picker.titleTextColor;
               boolean displayHeader = picker.displayHeader;
               int headerTextColor = picker.headerTextColor;
               List decorators = picker.decorators;
               Locale locale = picker.locale;
               int firstDayOfWeek = picker.firstDayOfWeek;
               // Inflated against parent without attaching it, so the list adds the view itself.
               monthView = (DatePickerMonthView)((LayoutInflater)source).inflate(R.layout.datepicker_month, parent, false);

               // give every day cell a themed day-of-month text view
               ViewGroup grid = monthView.grid;
               for (int row = 0; row < grid.getChildCount(); row++) {
                  ViewGroup rowView = (DatePickerRowView)grid.getChildAt(row);
                  for (int col = 0; col < rowView.getChildCount(); col++) {
                     if (rowView.getChildAt(col) instanceof DatePickerCellView) {
                        DatePickerCellView cellView = (DatePickerCellView)rowView.getChildAt(col);
                        // Existing children are removed first so each cell ends with a single text
                        // view.
                        cellView.removeAllViews();
                        TextView dayText = new TextView(new ContextThemeWrapper(cellView.getContext(),
                              R.style.DatePickerCell_CalendarDate));
                        // Duplicating the parent state lets the text follow the cell's selected
                        // and enabled drawable states.
                        dayText.setDuplicateParentStateEnabled(true);
                        cellView.addView(dayText);
                        cellView.dayOfMonthTextView = dayText;
                     }
                  }
               }

               // The day text colour list is applied to every row, header included; the header
               // loop that follows then overrides row 0 with headerTextColor, so the two loops
               // must stay in this order.
               monthView.grid.dividerPaint.setColor(dividerColor);
               DatePickerGridView gridView = monthView.grid;
               for (int row = 0; row < gridView.getChildCount(); row++) {
                  ColorStateList colors = gridView.getResources().getColorStateList(dayTextColorResId);
                  ViewGroup rowView = (DatePickerRowView)gridView.getChildAt(row);
                  for (int col = 0; col < rowView.getChildCount(); col++) {
                     if (rowView.getChildAt(col) instanceof DatePickerCellView) {
                        TextView dayText = ((DatePickerCellView)rowView.getChildAt(col)).dayOfMonthTextView;
                        if (dayText == null) {
                           throw new IllegalStateException("You have to setDayOfMonthTextView in your custom DayViewAdapter.");
                        }

                        dayText.setTextColor(colors);
                     } else {
                        ((TextView)rowView.getChildAt(col)).setTextColor(colors);
                     }
                  }
               }

               monthView.title.setTextColor(titleTextColor);
               // Row 0 is the weekday header; the six week rows sit in rows 1 to 6.
               monthView.grid.getChildAt(0).setVisibility(displayHeader ? View.VISIBLE : View.GONE);
               ViewGroup headerRow = (DatePickerRowView)monthView.grid.getChildAt(0);

               for (int col = 0; col < headerRow.getChildCount(); col++) {
                  if (headerRow.getChildAt(col) instanceof DatePickerCellView) {
                     TextView dayText = ((DatePickerCellView)headerRow.getChildAt(col)).dayOfMonthTextView;
                     if (dayText == null) {
                        throw new IllegalStateException("You have to setDayOfMonthTextView in your custom DayViewAdapter.");
                     }

                     dayText.setTextColor(headerTextColor);
                  } else {
                     ((TextView)headerRow.getChildAt(col)).setTextColor(headerTextColor);
                  }
               }

               // Zero means no custom background; the loop starts at row 1 so the header row keeps
               // its own.
               if (dayBackgroundResId != 0) {
                  ViewGroup weeksGrid = monthView.grid;
                  for (int row = 1; row < weeksGrid.getChildCount(); row++) {
                     ViewGroup rowView = (DatePickerRowView)weeksGrid.getChildAt(row);

                     for (int col = 0; col < rowView.getChildCount(); col++) {
                        rowView.getChildAt(col).setBackgroundResource(dayBackgroundResId);
                     }
                  }
               }

               // Field 7 is Calendar.DAY_OF_WEEK; the picker's shared calendar is moved to each
               // weekday below and set back to this value afterwards.
               int originalDayOfWeek = calendar.get(7);
               HashSet rtlLanguages = DatePickerMonthView.rtlLanguages;
               boolean isRtl;

               try {
                  // The language set is a static field shared by all month views, refilled on each
                  // build, and consulted only when reading the display name's first character
                  // throws.
                  rtlLanguages.clear();
                  rtlLanguages.add("ar");
                  rtlLanguages.add("he");
                  rtlLanguages.add("fa");
                  rtlLanguages.add("ur");
                  rtlLanguages.add("ps");
                  rtlLanguages.add("dv");
                  rtlLanguages.add("ku");
                  rtlLanguages.add("yi");
                  rtlLanguages.add("sd");
                  if (locale != null) {
                     // The locale's name written in its own language decides direction: a first
                     // character of Unicode directionality 1 (right to left) or 2 (right-to-left
                     // Arabic) marks RTL. An empty name falls back to the platform layout
                     // direction for the locale, where 1 means RTL.
                     String displayName = locale.getDisplayName(locale);
                     if (displayName.isEmpty()) {
                        if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) {
                           isRtl = true;
                        } else {
                           isRtl = false;
                        }
                     } else {
                        try {
                           byte directionality = Character.getDirectionality(displayName.charAt(0));
                           if (directionality == 1 || directionality == 2) {
                              isRtl = true;
                           } else {
                              isRtl = false;
                           }
                        } catch (IndexOutOfBoundsException e) {
                           isRtl = rtlLanguages.contains(locale.getLanguage());
                        }
                     }
                  } else {
                     isRtl = false;
                  }
               } catch (Exception e) {
                  // Any failure during detection falls back to left-to-right layout.
                  isRtl = false;
               }

               monthView.isRtl = isRtl;
               monthView.locale = locale;
               ViewGroup weekdayRow = (DatePickerRowView)monthView.grid.getChildAt(0);

               for (int col = 0; col < 7; col++) {
                  // In RTL the columns are mirrored, as the cells below are, so the header reads
                  // right to left. With firstDayOfWeek 1, column 0 shows day 7 and column 6 shows
                  // day 1; with 7 (Saturday), column 0 shows Friday and column 6 Saturday.
                  int dayOfWeek = firstDayOfWeek + col;
                  if (monthView.isRtl) {
                     dayOfWeek = 2 * firstDayOfWeek + 6 - dayOfWeek;
                  }

                  // Setting field 7 moves the calendar to that weekday, so formatting its time
                  // yields that weekday's name.
                  calendar.set(7, dayOfWeek);
                  ((TextView)weekdayRow.getChildAt(col)).setText(weekdayNameFormat.format(calendar.getTime()));
               }

               // Restores the saved day of week on the shared calendar.
               calendar.set(7, originalDayOfWeek);
               monthView.listener = picker.listener;
               monthView.decorators = decorators;
               // The tag recorded here is what the reuse test at the top compares against.
               monthView.setTag(R.id.day_view_adapter_class, picker.dayViewAdapter.getClass());
            }

            // Binding runs for both new and recycled views: months and cells are parallel lists
            // indexed by position, each cells entry holding that month's weeks.
            MonthEntry month = (MonthEntry)picker.months.get(position);
            List weeks = (List)picker.cells.get(position);
            System.currentTimeMillis();
            monthView.title.setText(month.label + " " + DateTextHelper.numberText(month.year));
            // Day numbers are formatted with the locale stored on the month view during setup.
            NumberFormat numberFormat = NumberFormat.getInstance(monthView.locale);
            int numRows = weeks.size();
            DatePickerGridView monthGrid = monthView.grid;
            // When the number of weeks changes, the cached measure size is cleared before the new
            // count is stored.
            if (monthGrid.rowCount != numRows) {
               monthGrid.cachedMeasureSize = 0;
            }

            monthGrid.rowCount = numRows;

            // The grid always has six week rows after the header; rows beyond the month's week
            // count are hidden with GONE, so a five-week month shows rows 1 to 5 and hides row 6.
            for (int row = 0; row < 6; row++) {
               DatePickerRowView weekRow = (DatePickerRowView)monthView.grid.getChildAt(row + 1);
               weekRow.listener = monthView.listener;
               if (row < numRows) {
                  weekRow.setVisibility(View.VISIBLE);
                  List week = (List)weeks.get(row);

                  for (int col = 0; col < week.size(); col++) {
                     // In RTL the cells are read mirrored, so column 0 shows the week's seventh
                     // cell; this indexing needs seven cells per week.
                     MonthCellDescriptor cell = (MonthCellDescriptor)week.get(monthView.isRtl ? 6 - col : col);
                     DatePickerCellView cellView = (DatePickerCellView)weekRow.getChildAt(col);
                     String dayNumber = numberFormat.format(cell.value);
                     TextView dayText = cellView.dayOfMonthTextView;
                     if (dayText == null) {
                        throw new IllegalStateException("You have to setDayOfMonthTextView in your custom DayViewAdapter.");
                     }

                     // The text is set only when it differs, avoiding needless text updates on
                     // recycled cells.
                     if (!dayText.getText().equals(dayNumber)) {
                        TextView dayTextView = cellView.dayOfMonthTextView;
                        if (dayTextView == null) {
                           throw new IllegalStateException("You have to setDayOfMonthTextView in your custom DayViewAdapter.");
                        }

                        dayTextView.setText(dayNumber);
                     }

                     boolean currentMonth = cell.currentMonth;
                     // Only days of the displayed month are enabled, yet every cell stays
                     // clickable.
                     cellView.setEnabled(currentMonth);
                     cellView.setClickable(true);
                     // Each state flag is compared before assignment so refreshDrawableState runs
                     // only when that flag actually changed.
                     if (cellView.selectable != cell.selectable) {
                        cellView.selectable = cell.selectable;
                        cellView.refreshDrawableState();
                     }

                     cellView.setSelected(cell.selected);
                     if (cellView.currentMonth != currentMonth) {
                        cellView.currentMonth = currentMonth;
                        cellView.refreshDrawableState();
                     }

                     if (cellView.today != cell.today) {
                        cellView.today = cell.today;
                        cellView.refreshDrawableState();
                     }

                     if (cellView.rangeState != cell.rangeState) {
                        cellView.rangeState = cell.rangeState;
                        cellView.refreshDrawableState();
                     }

                     if (cellView.highlighted != cell.highlighted) {
                        cellView.highlighted = cell.highlighted;
                        cellView.refreshDrawableState();
                     }

                     // The cell descriptor travels with the view as its tag.
                     cellView.setTag(cell);
                     List cellDecorators = monthView.decorators;
                     if (cellDecorators != null) {
                        Iterator iterator = cellDecorators.iterator();
                        if (iterator.hasNext()) {
                           // elements of this list can never be used as decorators
                           iterator.next();
                           throw new ClassCastException();
                        }
                     }
                  }
               } else {
                  weekRow.setVisibility(View.GONE);
               }
            }

            return monthView;
         }
         case 1: {
            ImageViewHolder imageHolder;
            View itemView;
            // A new item inflates the layout and keeps its image view in an ImageViewHolder tag; a
            // recycled item reuses that holder.
            if (convertView == null) {
               imageHolder = new ImageViewHolder();
               itemView = ((LayoutInflater)source).inflate(R.layout.icon_grid_item, (ViewGroup)null);
               imageHolder.imageView = (SimpleDraweeView)itemView.findViewById(R.id.thumbImage);
               itemView.setTag(imageHolder);
            } else {
               imageHolder = (ImageViewHolder)convertView.getTag();
               itemView = convertView;
            }

            // data holds file names relative to the app's assets, loaded through an asset URI.
            Uri uri = Uri.parse("asset:///" + ((String[])data)[position]);
            imageHolder.imageView.setImageURI(uri);
            // The thumbnail height follows the screen height: 800 gives 140, 960 or 976 keep 180,
            // 1776 or 1920 keep 320, and any height not listed gives 200.
            int screenHeight = General.screenHeight;
            int width = 180;
            int height = 320;
            switch (screenHeight) {
               case 0:
                  width = 120;
                  height = width;
                  break;
               case 240:
                  width = 60;
                  height = width;
                  break;
               case 320:
                  width = 80;
                  height = width;
                  break;
               case 400:
                  width = 90;
                  height = width;
                  break;
               case 480:
                  width = 100;
                  height = width;
                  break;
               case 728:
                  width = 128;
                  height = width;
                  break;
               case 752:
                  width = 132;
                  height = width;
                  break;
               case 764:
                  width = 135;
                  height = width;
                  break;
               case 800:
                  width = 140;
                  height = width;
                  break;
               case 854:
                  width = 160;
                  height = width;
                  break;
               case 888:
                  width = 165;
                  height = width;
                  break;
               case 960:
               case 976:
                  height = width;
                  break;
               case 1024:
                  width = 185;
                  height = width;
                  break;
               case 1184:
                  width = 190;
                  height = width;
                  break;
               case 1205:
                  width = 195;
                  height = width;
                  break;
               case 1232:
                  width = 198;
                  height = width;
                  break;
               case 1280:
                  width = 230;
                  height = width;
                  break;
               case 1776:
               case 1920:
                  width = 320;
                  break;
               default:
                  width = 200;
                  height = width;
                  break;
            }

            Point size = new Point();
            size.x = width;
            size.y = height;
            // Only the y value of the chosen size is applied, as the image view's layout height.
            imageHolder.imageView.getLayoutParams().height = size.y;
            return itemView;
         }
         case 2: {
            View itemView;
            CategoryViewHolder holder;
            // Category rows are inflated through the MainCategory's own inflater and keep their
            // four views in a CategoryViewHolder tag.
            if (convertView == null) {
               itemView = ((MainCategory)data).getLayoutInflater().inflate(R.layout.filterlistitem, (ViewGroup)null);
               holder = new CategoryViewHolder();
               holder.titleView = (TextView)itemView.findViewById(R.id.tvName);
               holder.subtitleView = (TextView)itemView.findViewById(R.id.tvSelected);
               holder.countView = (TextView)itemView.findViewById(R.id.tvBackColor);
               holder.iconView = (ImageView)itemView.findViewById(R.id.ivErase);
               itemView.setTag(holder);
            } else {
               holder = (CategoryViewHolder)convertView.getTag();
               itemView = convertView;
            }

            // Items come from source, the list passed to the mode 2 constructor.
            EventRecord item = (EventRecord)((ArrayList)source).get(position);
            holder.titleView.setText(item.title);
            String color = item.color;
            // An empty colour string, or one that General.parseColorSafe turns into 0, draws a
            // colour-0 circle and hides the icon view; any other colour draws that circle and
            // shows the icon.
            if (!color.isEmpty()) {
               int parsedColor = General.parseColorSafe(color);
               if (parsedColor == 0) {
                  General.setCircleBackground(holder.countView, 0);
                  holder.iconView.setVisibility(View.GONE);
               } else {
                  General.setCircleBackground(holder.countView, parsedColor);
                  holder.iconView.setVisibility(View.VISIBLE);
               }
            } else {
               General.setCircleBackground(holder.countView, 0);
               holder.iconView.setVisibility(View.GONE);
            }

            if (item.checked) {
               holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
               // INVISIBLE rather than GONE keeps the row layout the same whether or not the item
               // is checked.
               holder.subtitleView.setVisibility(View.INVISIBLE);
            }

            // New listeners are made on every bind so each captures this row's current position,
            // holder and item rather than the recycled row's earlier content.
            holder.iconView.setOnClickListener(new CategorySelectListener(this, position, holder));
            holder.countView.setOnClickListener(new ColorPickListener(this, holder, item, position));
            itemView.setOnClickListener(new CalendarActionListener(this, 10, item));
            return itemView;
         }
         default: {
            DayViewHolder holder;
            View itemView;
            // Time zone rows keep their three text views in a DayViewHolder tag.
            if (convertView == null) {
               holder = new DayViewHolder();
               itemView = ((LayoutInflater)source).inflate(R.layout.search_timezone_item, (ViewGroup)null);
               holder.monthText = (TextView)itemView.findViewById(R.id.tvCity);
               holder.yearText = (TextView)itemView.findViewById(R.id.tvCountry);
               holder.dayText = (TextView)itemView.findViewById(R.id.tvOffset);
               itemView.setTag(holder);
            } else {
               holder = (DayViewHolder)convertView.getTag();
               itemView = convertView;
            }

            ArrayList list = (ArrayList)data;
            String id = ((TimeZoneItem)list.get(position)).id.trim();
            String city = ((TimeZoneItem)list.get(position)).city.trim();
            String country = ((TimeZoneItem)list.get(position)).country.trim();
            // The offset is split after GMT so it shows on two lines, for example GMT+05:30
            // becomes GMT, a newline, then +05:30.
            String offset = ((TimeZoneItem)list.get(position)).gmtOffset.trim().replace("GMT", "GMT\n");
            // A new random background colour is picked on every bind, with the text colour derived
            // from it for contrast, so a row's colour can change each time it is rebound.
            int backColor = General.randomColor();
            int textColor = General.contrastTextColor(backColor);
            // The zone id rides on the city view's tag.
            holder.monthText.setTag(id);
            holder.monthText.setText(city);
            holder.yearText.setText(country);
            holder.dayText.setText(offset);
            holder.dayText.setTextColor(textColor);
            General.setRoundBackground(holder.dayText, backColor);
            return itemView;
         }
      }
   }

   /**
    * Month rows report themselves disabled as list items; the clickable day cells inside them take
    * the taps.
    */
   public boolean isEnabled(int position) {
      switch (this.mode) {
         case 0:
            return false;
         default:
            return super.isEnabled(position);
      }
   }

   /**
    * Builds the image grid. Each entry is a file name followed by two keyword fields separated by
    * |, and must have at least three fields. With a filter, a file is kept when its lowercased
    * joined keywords contain the trimmed, lowercased filter, for example sun.png|Summer|Beach
    * matches beach.
    */
   public CalendarListAdapter(Context context, String[] entries, String filter) {
      this.mode = 1;
      this.source = (LayoutInflater)context.getSystemService("layout_inflater");
      ArrayList list = new ArrayList<>();
      for (int i = 0; i < entries.length; i++) {
         // entry format: file|keyword|keyword
         String[] parts = entries[i].split("\\|");
         String fileName = parts[0];
         String keywords = (parts[1] + " " + parts[2]).toLowerCase();
         if (filter != null && filter.length() > 0) {
            filter = filter.toLowerCase().trim();
            if (keywords.contains(filter)) {
               list.add(fileName);
            }
         } else {
            list.add(fileName);
         }
      }
      this.data = (String[])list.toArray(new String[list.size()]);
   }

   /**
    * Builds the category list; here source holds the items and data the MainCategory, the reverse
    * of the other modes.
    */
   public CalendarListAdapter(MainCategory category, ArrayList items) {
      this.mode = 2;
      this.data = category;
      this.source = items;
   }

   /**
    * Builds the date picker list; the inflater comes from the picker's own context.
    */
   public CalendarListAdapter(DatePickerView view) {
      this.mode = 0;
      this.data = view;
      this.source = LayoutInflater.from(view.getContext());
   }
}
