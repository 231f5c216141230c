/*
 * Binds each cell of a month grid: the constructor reads display settings and colors once, and
 * loadSelectionMaps reads the argument map and builds the list of dates for the month.
 * setYearMonth later rebuilds that list for another month with the same week settings. For each
 * position, getView turns one date into a cell: it queries the day's events and picks a background
 * and text color from the events, the month and whether the day is past. It then fills an extra
 * label, draws the moon phase and lays out event lines, an icon or a year image. The shared
 * Calendar field and calendar objects held by General are repositioned for each cell, and an
 * exception escaping the binding ends the process.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import datetime.CalendarDate;
import tasks.DelayedAction;
import util.CalendarUtils;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MoonDayView;
import com.lanbenia.calendar.col.g01.MoonPhaseCalculator;
import com.lanbenia.calendar.col.g01.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class MonthGridAdapter extends BaseAdapter {

    /**
     * Set to the same activity as activity; loadNumberBitmap reads assets through it.
     */
    public final FragmentActivity appContext;
    public final FragmentActivity activity;
    public final Resources resources;
    /**
     * Background for cells whose date lies outside currentMonth, parsed once from General's
     * setting; event lines in such cells also use it as their background.
     */
    public final int otherMonthBackColor;
    public final int todayBackColor;
    public final int otherMonthTextColor;
    public final int showMoreSpecialColor, showMoreNormalColor;
    public final int moonColorCurrent, moonFrameCurrent;
    public final int moonColorOther, moonFrameOther;
    /**
     * Background for past days when grayedPastDates is on, parsed from a string resource rather
     * than from preferences.
     */
    public final int pastDateBackColor;
    public final Calendar calendar;
    /**
     * The cached today as a Date; a date is treated as past only when it is strictly before this
     * value, so today itself is never past.
     */
    public final Date todayDate;
    public final int maxEventLines;
    public final int favoriteTintColor;
    /**
     * A saturation-0 color matrix, applied with 55% alpha to icon and year images of other-month
     * or grayed past days.
     */
    public final ColorMatrixColorFilter grayscaleFilter;
    /**
     * Null when construction failed; getView then hides the moon view even with the moon setting
     * on.
     */
    public final MoonPhaseCalculator moonCalculator;
    /**
     * Keys are CalendarDate values and every value is 1, so the map works as a set; lookups depend
     * on CalendarDate's equals and hashCode.
     */
    public final HashMap disabledDateMap = new HashMap();
    public final HashMap selectedDateMap = new HashMap();
    public String calendarType = "";
    /**
     * Cell height in pixels; 0 or less keeps the height from the cell layout.
     */
    public int cellHeight = 0;
    public String eventFilter = "";
    public int currentMonth, currentYear;
    public int startDayOfWeek;
    public boolean sixWeeksInCalendar;
    public boolean showMoonPhase = false;
    public boolean showWeekOfYear = false;
    public boolean showZodiac = false;
    public boolean grayedPastDates = false;
    public int todayAnimationEffect = 0, todayAnimationRepeatCount = 0;
    /**
     * dates holds one CalendarDate per grid position, built by CalendarUtils.buildMonthDates;
     * getCount returns its size.
     */
    public ArrayList dates, disabledDates, selectedDates;
    public HashMap arguments;
    public int dayNumberTextSize = 0;
    public int eventLineTextSize = 0;
    public int eventSingleTextSize = 0;
    /**
     * When false, getView returns a recycled cell untouched if it already shows the requested
     * date.
     */
    public boolean forceRebind = false;
    /**
     * Lazily filled by getToday and then kept for the life of the adapter.
     */
    public CalendarDate today;

    /**
     * Settings are read from General.prefs once here, so later preference changes reach only a new
     * adapter. loadSelectionMaps runs last because it reads arguments, currentMonth and
     * currentYear, which are assigned above. args must hold startDayOfWeek and sixWeeksInCalendar.
     */
    public MonthGridAdapter(FragmentActivity context, int cellHeight, int month, int year, HashMap args) {
        currentMonth = month;
        currentYear = year;
        this.activity = context;
        this.arguments = args;
        this.resources = context.getResources();
        this.cellHeight = cellHeight;
        this.eventFilter = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
        this.calendarType = General.prefs.getString("SETTINGS_SHOW_MORE_ON_CALENDAR", General.showMoreDefault);
        // Initialize moon calculator; without one the moon phase stays hidden
        MoonPhaseCalculator calculator = null;
        try {
            calculator = new MoonPhaseCalculator();
        } catch (Exception ex) {
        }
        this.moonCalculator = calculator;
        this.appContext = context;
        this.showMoonPhase = General.prefs.getBoolean("SETTINGS_SHOW_MOON_PHASE", General.showMoonPhase);
        this.showWeekOfYear = General.prefs.getBoolean("SETTINGS_SHOW_WEEK_OF_YEAR", General.showWeekOfYear);
        this.showZodiac = General.prefs.getBoolean("SETTINGS_SHOW_ZODIAC", General.showZodiac);
        this.grayedPastDates = General.prefs.getBoolean("SETTINGS_GRAYED_PAST_DATE", General.grayPastDates);
        this.todayAnimationEffect = General.prefs.getInt("SETTINGS_TODAY_ANIMATION_EFFECT", General.todayStartEffect);
        this.todayAnimationRepeatCount = General.prefs.getInt("SETTINGS_TODAY_ANIMATION_REPEAT_COUNT", General.todayStartRepeat);
        this.dayNumberTextSize = General.getDayNumberTextSize(context);
        this.maxEventLines = General.getMaxEventLines(context);
        this.eventLineTextSize = context.getResources().getInteger(R.integer.calendar_event_line_text_size);
        this.eventSingleTextSize = context.getResources().getInteger(R.integer.calendar_event_single_text_size);

        // Grayscale filter for past/other-month images
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps every color to its gray luminance, which is how grayscaleFilter
        // removes color from images.
        cm.setSaturation(0f);
        this.grayscaleFilter = new ColorMatrixColorFilter(cm);

        this.calendar = Calendar.getInstance(General.timeZone);
        // getToday here fills the today field, so todayDate and getToday agree for the adapter's
        // life.
        this.todayDate = CalendarUtils.toDate(getToday());
        otherMonthBackColor = General.parseColorSafe(General.calOtherMonthBackColor);
        todayBackColor = General.parseColorSafe(General.calTodayBackColor);
        General.parseColorSafe(General.calPastDateBackColor);
        otherMonthTextColor = context.getColor(R.color.cal_other_month_textcolor);
        showMoreSpecialColor = context.getColor(R.color.cal_date_cell_indicator_show_more_special);
        showMoreNormalColor = context.getColor(R.color.cal_date_cell_indicator_show_more_normal);
        moonColorCurrent = General.parseColorSafe(General.moonLightColor);
        moonFrameCurrent = General.parseColorSafe(General.moonDarkColor);
        moonColorOther = context.getColor(R.color.cal_other_month_moon_color);
        moonFrameOther = context.getColor(R.color.cal_other_month_moon_frame_color);
        favoriteTintColor = context.getColor(R.color.favorite_tint_color);
        pastDateBackColor = General.parseColorSafe(resources.getString(R.string.default_calendar_cell_past_date_backcolor));

        // Load theme colors
        General.loadThemeColors(context);

        // Builds the selection maps and the dates list; getCount and getView need dates to be set.
        loadSelectionMaps();
    }

    /**
     * Returns a special event's color if there is one, else the weekday color. With several
     * events, only the first of type S (any case) with an empty description counts. With one
     * event, any type S counts, whatever its description. A color whose parsed alpha is 0 falls
     * back to the weekday color. dayOfWeek is Calendar's 1-to-7 value: Monday is 2, which reads
     * dowColors[1]. An empty list also gives the weekday color.
     */
    public static int getDayColor(ArrayList arrayList, int dayOfWeek) {
        int dayBackColor = General.parseColorSafe(General.dowColors[dayOfWeek - 1]);
        String colorStr = "";
        if (arrayList.size() > 0) {
            if (arrayList.size() > 1) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (((EventFields) arrayList.get(i)).type.compareToIgnoreCase("S") == 0) {
                        if (((EventFields) arrayList.get(i)).description.isEmpty()) {
                            colorStr = ((EventFields) arrayList.get(i)).colorHex;
                            break;
                        }
                    }
                }
            } else if (((EventFields) arrayList.get(0)).type.compareToIgnoreCase("S") == 0) {
                colorStr = ((EventFields) arrayList.get(0)).colorHex;
            }
        }
        if (colorStr.length() > 0) {
            int parsed = General.parseColorSafe(colorStr);
            // A fully transparent parsed color would hide the cell, so only a color with some
            // alpha replaces the weekday color.
            if (Color.alpha(parsed) > 0) return parsed;
        }
        return dayBackColor;
    }

    /**
     * Builds one image of the year from four digit images laid out in a 2x2 grid. For 2024 it
     * opens numbers/2.png, numbers/0.png, numbers/2.png and numbers/4.png in that order. A year
     * with fewer than four characters makes charAt throw, and a missing asset makes open throw;
     * both end in a null return, which getView treats as no image.
     */
    public final Bitmap loadNumberBitmap(int year) {
        Context c = appContext;
        try {
            String path0 = "numbers/" + String.valueOf(year).charAt(0) + ".png";
            String path1 = "numbers/" + String.valueOf(year).charAt(1) + ".png";
            String path2 = "numbers/" + String.valueOf(year).charAt(2) + ".png";
            String path3 = "numbers/" + String.valueOf(year).charAt(3) + ".png";
            InputStream inputStream0 = c.getAssets().open(path0);
            InputStream inputStream1 = c.getAssets().open(path1);
            InputStream inputStream2 = c.getAssets().open(path2);
            InputStream inputStream3 = c.getAssets().open(path3);
            // The four streams are closed when the combined bitmap has been built or decoding
            // fails.
            try (inputStream0; inputStream1; inputStream2; inputStream3) {
                return BitmapGridUtils.combine2x2(BitmapFactory.decodeStream(inputStream0), BitmapFactory.decodeStream(inputStream1), BitmapFactory.decodeStream(inputStream2), BitmapFactory.decodeStream(inputStream3));
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Today is computed from the current time on the first call only; later calls return the same
     * CalendarDate even after midnight.
     */
    public final CalendarDate getToday() {
        if (today == null) {
            today = CalendarUtils.fromDate(new Date());
        }
        return today;
    }

    /**
     * Reads the disabled and selected date lists from arguments into the maps. A list that is
     * absent leaves its map as it was, because clear runs only when the list is present.
     * startDayOfWeek and sixWeeksInCalendar are unboxed directly, so a missing key throws a
     * NullPointerException. The dates list is rebuilt last from the current month and year.
     */
    public final void loadSelectionMaps() {
        ArrayList disabledDatesCopy = (ArrayList) arguments.get("disableDates");
        this.disabledDates = disabledDatesCopy;
        if (disabledDatesCopy != null) {
            disabledDateMap.clear();
            Iterator disabledDateIterator = this.disabledDates.iterator();
            while (disabledDateIterator.hasNext()) disabledDateMap.put((CalendarDate) disabledDateIterator.next(), 1);
        }
        // Duplicate dates in the list collapse into one map key.
        ArrayList selectedDatesCopy = (ArrayList) arguments.get("selectedDates");
        this.selectedDates = selectedDatesCopy;
        if (selectedDatesCopy != null) {
            selectedDateMap.clear();
            Iterator selectedDateIterator = this.selectedDates.iterator();
            while (selectedDateIterator.hasNext()) {
                selectedDateMap.put((CalendarDate) selectedDateIterator.next(), 1);
            }
        }
        CalendarDate minDateTime = (CalendarDate) arguments.get("_minDateTime");
        CalendarDate maxDateTime = (CalendarDate) arguments.get("_maxDateTime");
        this.startDayOfWeek = (Integer) arguments.get("startDayOfWeek");
        this.sixWeeksInCalendar = (Boolean) arguments.get("sixWeeksInCalendar");
        this.dates = CalendarUtils.buildMonthDates(currentMonth, currentYear, startDayOfWeek, this.sixWeeksInCalendar);
    }

    /**
     * Reuses startDayOfWeek and sixWeeksInCalendar from the last loadSelectionMaps call. Only the
     * dates list changes; cached colors, settings and today stay as they were.
     */
    public final void setYearMonth(CalendarDate monthFields) {
        this.currentMonth = monthFields.month;
        this.currentYear = monthFields.year;
        this.dates = CalendarUtils.buildMonthDates(currentMonth, currentYear, startDayOfWeek, this.sixWeeksInCalendar);
    }

    @Override
    public final int getCount() {
        return dates.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items are not exposed; callers use dates directly, and every id is 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * Applies text and colors to one event line. Empty text only clears the text and background. A
     * past day with graying on gets the gray text color and no background. Otherwise a non-empty
     * bgColorHex becomes a rounded rectangle with a 12-pixel radius, and the text takes either the
     * contrast color of that background or dayColor. With an empty bgColorHex, only dayColor is
     * set. Past days without graying follow the same rules as today and later days.
     */
    public final void bindCellText(TextView textView, String text, int dayColor, String bgColorHex, Date cellDate, boolean autoContrast) {
        if (text.length() == 0) {
            textView.setText(text);
            textView.setBackground(null);
            return;
        }
        textView.setText(text);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(12.0f);
        // cellDate is compared against the cached todayDate, so today and later dates skip this
        // branch.
        if (cellDate.before(todayDate)) {
            if (grayedPastDates) {
                textView.setTextColor(otherMonthTextColor);
                return;
            }
            if (bgColorHex.length() > 0) {
                int bg = General.parseColorSafe(bgColorHex);
                drawable.setColor(bg);
                textView.setTextColor(autoContrast ? General.contrastTextColor(bg) : dayColor);
                textView.setBackground(drawable);
                return;
            }
            textView.setTextColor(dayColor);
            return;
        }
        if (bgColorHex.length() > 0) {
            int bg = General.parseColorSafe(bgColorHex);
            drawable.setColor(bg);
            textView.setTextColor(autoContrast ? General.contrastTextColor(bg) : dayColor);
            textView.setBackground(drawable);
        } else {
            textView.setTextColor(dayColor);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Calendar calendar = this.calendar;
        Context context = this.activity;
        String calendarType = this.calendarType;
        View view = convertView;
        CellViewHolder holder;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (view != null) {
                holder = (CellViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.calendar_date_cell, parent, false);
                holder = new CellViewHolder(this, view);
                view.setTag(holder);
            }
        } catch (Exception ex) {
            Process.killProcess(Process.myPid());
            return view;
        }
        try {
            // A cell that already shows this position's date is kept unless a rebind is forced
            if (!forceRebind && dates.get(position).equals(holder.date)) {
                return view;
            }
            // Padding is captured before any background call and written back just before
            // returning, so binding leaves the cell's padding as it was.
            int cellPaddingTop = view.getPaddingTop();
            int cellPaddingLeft = view.getPaddingLeft();
            int cellPaddingBottom = view.getPaddingBottom();
            int cellPaddingRight = view.getPaddingRight();
            // AbsListView.LayoutParams are used because the cell is a child of a list-style grid;
            // it fills the width with the fixed height.
            if (cellHeight > 0) {
                AbsListView.LayoutParams cellParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight);
                holder.cellLayout.setLayoutParams(cellParams);
            }

            CalendarDate calendarDate = (CalendarDate) dates.get(position);
            Date date = CalendarUtils.toDate(calendarDate);
            // Events are fetched for every bind with the filter read in the constructor; their
            // count selects the line, icon or single-text layout below.
            ArrayList eventList = General.getEventsForDate(context, eventFilter, date);
            int eventCount = eventList.size();
            calendar.setTime(date);
            // calendar is the adapter's shared Calendar; it is set to this cell's date before
            // DAY_OF_WEEK is read, and it is moved again below for the week and zodiac checks.
            int dayColor = getDayColor(eventList, calendar.get(Calendar.DAY_OF_WEEK));
            int backColor;
            // Only a single event can tint the whole cell with its own color. Several events, or
            // one without a usable color, keep the weekday or special color from getDayColor.
            if (eventCount == 1) {
                String colorHex = ((EventFields) eventList.get(0)).colorHex;
                if (!colorHex.isEmpty()) {
                    backColor = General.parseColorSafe(colorHex);
                    if (Color.alpha(backColor) <= 0) {
                        backColor = dayColor;
                    }
                } else {
                    backColor = dayColor;
                }
            } else {
                backColor = dayColor;
            }
            // The other-month color wins over the past-date color. A past day of the shown month
            // becomes pastDateBackColor only when graying is on.
            if (calendarDate.getMonth() != currentMonth) {
                backColor = otherMonthBackColor;
            } else if (date.before(todayDate) && grayedPastDates) {
                backColor = pastDateBackColor;
            }
            // The default text color follows the final background, so event colors and overrides
            // are already settled here.
            int textColor = General.contrastTextColor(backColor);
            view.setBackgroundColor(backColor);
            TextView dayText = holder.dayText;
            ViewGroup eventLayout = holder.eventLayout;
            TextView indicatorText = holder.indicatorText;
            TextView moreText = holder.moreText;

            dayText.setTextColor(textColor);
            // Resource 0 removes any today background a recycled cell may still carry.
            dayText.setBackgroundResource(0);
            int dayNumber = calendarDate.day;
            int monthNumber = calendarDate.getMonth();
            int yearNumber = calendarDate.getYear();
            dayText.setText(String.valueOf(dayNumber));
            holder.date = calendarDate;
            // The labels are reset so that text, or a visible indicator, from a previously bound
            // date does not remain.
            indicatorText.setText("");
            moreText.setText("");
            indicatorText.setVisibility(View.GONE);

            // Date in the alternative calendar chosen in the settings
            if (!calendarType.isEmpty()) {
                // In each alternative calendar, day 1 shows the month name in the special color.
                // Other days show the day as a number, or as a name for Chinese and Japanese.
                // Month arrays are indexed by Calendar.MONTH, and day-name arrays by day minus 1.
                // An unmatched calendarType leaves moreText empty.
                if (calendarType.compareToIgnoreCase("CHINESE_LUNISOLAR_CALENDAR") == 0) {
                    // The calendar objects in General are shared and are repositioned with setTime
                    // on every bind; their state after this call belongs to this cell only until
                    // the next bind.
                    General.chineseCalendar.setTime(date);
                    int altDay = General.chineseCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.chineseCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.chineseMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(General.chineseDayNames[altDay - 1]);
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("ISLAMIC_LUNAR_CALENDAR") == 0) {
                    General.islamicCalendar.setTime(date);
                    int altDay = General.islamicCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.islamicCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.islamicMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("INDIAN_CALENDAR") == 0) {
                    General.indianCalendar.setTime(date);
                    int altDay = General.indianCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.indianCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.indianMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("JAPANESE_CALENDAR") == 0) {
                    General.japaneseCalendar.setTime(date);
                    int altDay = General.japaneseCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.japaneseCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.japaneseMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(General.japaneseDayNames[altDay - 1]);
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("BUDDHIST_CALENDAR") == 0) {
                    General.buddhistCalendar.setTime(date);
                    int altDay = General.buddhistCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.buddhistCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.buddhistMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("HEBREW_CALENDAR") == 0) {
                    General.hebrewCalendar.setTime(date);
                    int altDay = General.hebrewCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.hebrewCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.hebrewMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("COPTIC_CALENDAR") == 0) {
                    General.copticCalendar.setTime(date);
                    int altDay = General.copticCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.copticCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.copticMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("ETHIOPIC_CALENDAR") == 0) {
                    General.ethiopicCalendar.setTime(date);
                    int altDay = General.ethiopicCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.ethiopicCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.ethiopicMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("TAIWANESE_CALENDAR") == 0) {
                    General.taiwaneseCalendar.setTime(date);
                    int altDay = General.taiwaneseCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.taiwaneseCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(General.taiwaneseMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                } else if (calendarType.compareToIgnoreCase("VIETNAMESE_CALENDAR") == 0) {
                    // Vietnamese dates come from the Chinese lunisolar calendar object, with their
                    // own month names. Day 1 shows as the day, a slash and the month name.
                    General.chineseCalendar.setTime(date);
                    int altDay = General.chineseCalendar.get(Calendar.DAY_OF_MONTH);
                    int altMonth = General.chineseCalendar.get(Calendar.MONTH);
                    if (altDay == 1) {
                        moreText.setText(altDay + "/" + General.vietnameseMonthNames[altMonth]);
                        moreText.setTextColor(showMoreSpecialColor);
                    } else {
                        moreText.setText(String.valueOf(altDay));
                        moreText.setTextColor(showMoreNormalColor);
                    }
                    moreText.setVisibility(View.VISIBLE);
                }
            }

            if (this.showWeekOfYear) {
                // The "w" pattern gives the week of the year in General's locale and time zone, so
                // where a week starts follows that locale's rules.
                DateFormat simpleDateFormat = new SimpleDateFormat("w", General.getLocale());
                simpleDateFormat.setTimeZone(General.timeZone);
                String weekOfYear = simpleDateFormat.format(date);
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // Only the first day of a week shows its number
                if (weekOfYear.compareToIgnoreCase(simpleDateFormat.format(calendar.getTime())) != 0) {
                    moreText.setText(weekOfYear);
                    moreText.setTextColor(showMoreSpecialColor);
                }
            }

            if (this.showZodiac) {
                // Month and day are packed as month*100+day, so 21 March becomes 321; floorEntry
                // returns the sign whose start key is the largest one not above it.
                int monthDay = monthNumber * 100 + dayNumber;
                String zodiac = (String) General.zodiacByDay.floorEntry(monthDay).getValue();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // Calendar.MONTH is 0-based, so 1 is added to pack the previous day in the same
                // month*100+day form as monthNumber.
                int previousMonthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                // On the day the sign changes, the sign replaces any text already in moreText. On
                // other days it only fills an empty label, so with no alternative calendar and no
                // week number every cell shows its sign.
                if (zodiac.compareToIgnoreCase((String) General.zodiacByDay.floorEntry(Integer.valueOf(previousMonthDay)).getValue()) != 0) {
                    moreText.setText(zodiac);
                    moreText.setTextColor(showMoreSpecialColor);
                } else if (moreText.getText().length() == 0) {
                    moreText.setText(zodiac);
                    moreText.setTextColor(showMoreSpecialColor);
                }
            }

            // From here all three labels use the contrast color of the cell background; the gray
            // and today rules below adjust them.
            dayText.setTextColor(textColor);
            indicatorText.setTextColor(textColor);
            moreText.setTextColor(textColor);

            MoonDayView moonView = holder.moonView;
            try {
                if (this.showMoonPhase) {
                    if (this.moonCalculator == null) {
                        moonView.setVisibility(View.GONE);
                    } else {
                        // Phase arrays are computed for the cell's own year and month, so leading
                        // and trailing days of other months read their own month's values; index
                        // day minus 1 addresses them.
                        this.moonCalculator.calculate(yearNumber, monthNumber);
                        int phaseIndex = dayNumber - 1;
                        double phaseValue = this.moonCalculator.phaseValues[phaseIndex];
                        int phaseType = this.moonCalculator.phaseTypes[phaseIndex];
                        // Moon colors follow the cell: other-month colors for days outside the
                        // month, the same colors for grayed past days, and the light and dark
                        // colors otherwise.
                        if (calendarDate.getMonth() != currentMonth) {
                            moonView.fillColor = moonColorOther;
                            moonView.strokeColor = moonFrameOther;
                        } else {
                            moonView.fillColor = moonColorCurrent;
                            moonView.strokeColor = moonFrameCurrent;
                            if (date.before(todayDate) && grayedPastDates) {
                                moonView.fillColor = moonColorOther;
                                moonView.strokeColor = moonFrameOther;
                            }
                        }
                        // The hemisphere is read from preferences on each bind and passed to the
                        // view along with the phase type and value.
                        moonView.setup(General.prefs.getString("SETTINGS_HEMISPHERE", General.hemisphereDefault), phaseType, phaseValue);
                        moonView.setVisibility(View.VISIBLE);
                    }
                } else {
                    moonView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // A failing moon phase leaves the rest of the cell as it is
            }

            // Outside the month only the day number turns gray. A grayed past day also grays the
            // indicator and the extra label.
            if (calendarDate.getMonth() != currentMonth) {
                dayText.setTextColor(otherMonthTextColor);
            } else if (date.before(todayDate) && grayedPastDates) {
                indicatorText.setTextColor(otherMonthTextColor);
                moreText.setTextColor(otherMonthTextColor);
                dayText.setTextColor(otherMonthTextColor);
            }

            // Today in the shown month gets the styled today background and the contrast text
            // color, which undoes graying. Today shown as a leading or trailing day gets a 1-pixel
            // gray oval filled with the cell background.
            if (calendarDate.equals(getToday())) {
                GradientDrawable todayDrawable = new GradientDrawable();
                dayText.setGravity(android.view.Gravity.CENTER);
                if (calendarDate.getMonth() == currentMonth) {
                    indicatorText.setTextColor(textColor);
                    moreText.setTextColor(textColor);
                    General.styleTextView(dayText, todayBackColor, textColor);
                    if (todayAnimationRepeatCount > 0) {
                        try {
                            // The today animation starts 500 ms after binding and only when its
                            // repeat count is positive; a failure to post it is ignored.
                            view.postDelayed(new DelayedAction(this, holder, 16, false), 500L);
                        } catch (Exception ex) {
                            // The today animation is optional
                        }
                    }
                } else {
                    dayText.setTextColor(otherMonthTextColor);
                    todayDrawable.setStroke(1, otherMonthTextColor);
                    todayDrawable.setShape(GradientDrawable.OVAL);
                    todayDrawable.setColor(backColor);
                    dayText.setBackground(todayDrawable);
                }
            }

            // Recycled cells keep their child views, so the event area is emptied before new lines
            // or images are added.
            eventLayout.removeAllViews();
            boolean favorite;
            if (eventCount > 0) {
                if (eventCount > 1) {
                    favorite = false;
                    int shownLines = 0;
                    // The loop adds at most maxEventLines lines but keeps scanning for a favorite
                    // flag. Once the lines are full, it stops at the first favorite found; without
                    // one it reads every event. For example, 5 events with maxEventLines 3 give 3
                    // lines and an indicator of 5.
                    for (int i2 = 0; i2 < eventCount; i2++) {
                        if (!favorite && ((EventFields) eventList.get(i2)).flags.contains("F")) {
                            favorite = true;
                        }
                        if (shownLines < maxEventLines) {
                            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lineParams.setMargins(0, 0, 0, 3);
                            lineParams.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                            TextView lineText = new TextView(context);
                            lineText.setMaxLines(1);
                            lineText.setGravity(android.view.Gravity.CENTER);
                            lineText.setEllipsize(TextUtils.TruncateAt.END);
                            lineText.setTextSize(this.eventLineTextSize);
                            lineText.setLayoutParams(lineParams);
                            String eventDesc = ((EventFields) eventList.get(i2)).description;
                            // An event with an empty description is skipped without using a line
                            // slot; the TextView built for it is discarded.
                            if (eventDesc.isEmpty()) continue;
                            String bgColorHex = ((EventFields) eventList.get(i2)).colorHex;
                            int lineTextColor;
                            boolean autoContrast;
                            // Other-month days use the other-month background with gray text.
                            // Current and future days, or any day when graying is off, keep the
                            // event color and get contrast text. Grayed past days use the
                            // past-date background with gray text.
                            if (calendarDate.getMonth() != currentMonth) {
                                bgColorHex = General.colorToHex(otherMonthBackColor);
                                lineTextColor = otherMonthTextColor;
                                autoContrast = false;
                            } else if (!date.before(todayDate) || !grayedPastDates) {
                                lineTextColor = textColor;
                                autoContrast = true;
                            } else {
                                bgColorHex = General.colorToHex(pastDateBackColor);
                                lineTextColor = otherMonthTextColor;
                                autoContrast = false;
                            }
                            // A task (type T) with status CP is drawn with the other-month
                            // background and gray text whatever its date. An empty event color
                            // leaves bgColorHex empty, so bindCellText sets only the text color.
                            if (((EventFields) eventList.get(i2)).type.compareToIgnoreCase("T") == 0
                                    && ((EventFields) eventList.get(i2)).status.compareToIgnoreCase("CP") == 0) {
                                bgColorHex = General.colorToHex(otherMonthBackColor);
                                lineTextColor = otherMonthTextColor;
                                autoContrast = false;
                            } else if (bgColorHex.isEmpty()) {
                                bgColorHex = ((EventFields) eventList.get(i2)).colorHex;
                            }
                            bindCellText(lineText, eventDesc, lineTextColor, bgColorHex, date, autoContrast);
                            lineText.getId();
                            General.applyStrike(((EventFields) eventList.get(i2)).type, ((EventFields) eventList.get(i2)).status, lineText);
                            // Lines are inserted at their own index, so they appear in event
                            // order.
                            eventLayout.addView(lineText, shownLines);
                            shownLines++;
                        } else if (favorite) {
                            // All lines are shown; the rest was only scanned for a favorite
                            break;
                        }
                    }
                    // The event count shows in the indicator only when the moon phase is off.
                    if (!this.showMoonPhase) {
                        indicatorText.setText(String.valueOf(eventCount));
                        indicatorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    favorite = ((EventFields) eventList.get(0)).flags.contains("F");
                    // A single event shows, in this order of choice, its icon, its description, or
                    // on 1 January the year image. The year image is used only when the event has
                    // no icon.
                    String icon = ((EventFields) eventList.get(0)).getIcon();
                    String eventDesc2 = ((EventFields) eventList.get(0)).description;
                    if (!icon.isEmpty()) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        params.gravity = android.view.Gravity.CENTER;
                        SimpleDraweeView drawable = new SimpleDraweeView(context);
                        drawable.setPadding(6, 0, 6, 0);
                        drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                        drawable.setLayoutParams(params);
                        drawable.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_START).build());
                        drawable.setBackgroundColor(backColor);
                        drawable.setImageURI(Uri.parse("asset:///".concat(icon)));
                        if (calendarDate.getMonth() != currentMonth) {
                            drawable.setColorFilter(grayscaleFilter);
                            drawable.setAlpha(0.55f);
                        } else if (date.before(todayDate) && grayedPastDates) {
                            drawable.setColorFilter(grayscaleFilter);
                            drawable.setAlpha(0.55f);
                        }
                        eventLayout.addView(drawable);
                    } else if (monthNumber != 1 || dayNumber != 1) {
                        if (!eventDesc2.isEmpty()) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.setMargins(0, 0, 0, 0);
                            params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                            TextView textView5 = new TextView(context);
                            textView5.setMaxLines(4);
                            textView5.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
                            textView5.setEllipsize(TextUtils.TruncateAt.END);
                            textView5.setTextSize(this.eventSingleTextSize);
                            // Up to four lines, drawn at 90% line spacing, fit a longer
                            // description into the cell.
                            textView5.setLineSpacing(0.0f, 0.90f);
                            textView5.setLayoutParams(params);
                            textView5.setText(eventDesc2);
                            textView5.setTextColor(textColor);
                            textView5.setBackgroundColor(backColor);
                            textView5.getId();
                            General.applyStrike(((EventFields) eventList.get(0)).type, ((EventFields) eventList.get(0)).status, textView5);
                            // Outside the month or on a grayed past day the description is gray.
                            // Today in the shown month keeps the contrast color, which the next
                            // check restores.
                            if (calendarDate.getMonth() != currentMonth) {
                                textView5.setTextColor(otherMonthTextColor);
                            } else if (date.before(todayDate) && grayedPastDates) {
                                textView5.setTextColor(otherMonthTextColor);
                            }
                            if (calendarDate.equals(getToday()) && calendarDate.getMonth() == currentMonth) {
                                textView5.setTextColor(textColor);
                            }
                            eventLayout.addView(textView5);
                        }
                    } else {
                        // New Year's Day shows the year drawn from digit images
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 0, 0);
                        // A null bitmap, for example when the year has fewer than four digits,
                        // falls back to the description text below.
                        Bitmap numberBitmap = loadNumberBitmap(yearNumber);
                        if (numberBitmap != null) {
                            params.gravity = android.view.Gravity.CENTER;
                            SimpleDraweeView drawable = new SimpleDraweeView(context);
                            drawable.setPadding(35, 20, 35, 0);
                            drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                            drawable.setLayoutParams(params);
                            drawable.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_START).build());
                            drawable.setBackgroundColor(backColor);
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            numberBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            // The combined bitmap is PNG-encoded, then Base64-encoded with flag 0
                            // (DEFAULT), and passed as a data URI so the drawee view can load it
                            // like any other URI.
                            drawable.setImageURI(Uri.parse("data:image/png;base64," + Base64.encodeToString(outputStream.toByteArray(), 0)));
                            if (calendarDate.getMonth() != currentMonth) {
                                drawable.setColorFilter(grayscaleFilter);
                                drawable.setAlpha(0.55f);
                            } else if (date.before(todayDate) && grayedPastDates) {
                                drawable.setColorFilter(grayscaleFilter);
                                drawable.setAlpha(0.55f);
                            }
                            eventLayout.addView(drawable);
                        } else if (!eventDesc2.isEmpty()) {
                            params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                            TextView textView5 = new TextView(context);
                            textView5.setMaxLines(4);
                            textView5.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
                            textView5.setEllipsize(TextUtils.TruncateAt.END);
                            textView5.setTextSize(this.eventSingleTextSize);
                            textView5.setLineSpacing(0.0f, 0.90f);
                            textView5.setLayoutParams(params);
                            textView5.setText(eventDesc2);
                            textView5.setTextColor(textColor);
                            textView5.setBackgroundColor(backColor);
                            textView5.getId();
                            General.applyStrike(((EventFields) eventList.get(0)).type, ((EventFields) eventList.get(0)).status, textView5);
                            if (calendarDate.getMonth() != currentMonth) {
                                textView5.setTextColor(otherMonthTextColor);
                            } else if (date.before(todayDate) && grayedPastDates) {
                                textView5.setTextColor(otherMonthTextColor);
                            }
                            if (calendarDate.equals(getToday()) && calendarDate.getMonth() == currentMonth) {
                                textView5.setTextColor(textColor);
                            }
                            eventLayout.addView(textView5);
                        }
                    }
                }
            } else {
                // No events means no favorite, so the favorite icon is cleared below.
                favorite = false;
            }

            ImageView favoriteIcon = holder.favoriteIcon;
            // The favorite icon is tinted gray outside the month or on a grayed past day, and with
            // the favorite tint otherwise. A null drawable clears an icon left by a recycled cell.
            if (favorite) {
                favoriteIcon.setImageResource(R.drawable.favorite_on);
                if (calendarDate.getMonth() != currentMonth) {
                    favoriteIcon.setColorFilter(otherMonthTextColor);
                } else {
                    favoriteIcon.setColorFilter(favoriteTintColor);
                    if (date.before(todayDate) && grayedPastDates) {
                        favoriteIcon.setColorFilter(otherMonthTextColor);
                    }
                }
            } else {
                favoriteIcon.setImageDrawable(null);
            }
            // Writes back the padding captured before binding.
            view.setPadding(cellPaddingLeft, cellPaddingTop, cellPaddingRight, cellPaddingBottom);
            return view;
        } catch (Exception ex) {
            // Any other failure while binding a cell ends the process
            Process.killProcess(Process.myPid());
            return view;
        }
    }
}
