package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import app.calendar.ui.CalendarListAdapter;
import app.calendar.ui.DateSelectionCallback;
import app.calendar.ui.MonthCellDescriptor;
import app.calendar.ui.MonthEntry;

import dayview.DayViewAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling list of months for picking dates, one DatePickerMonthView per month from init's
 * first date up to (not including) its last. selectionMode 1 picks one date, 2 several dates and
 * 3 a range (a first and a last date, the days between marked as middle). Cells hold
 * MonthCellDescriptors; rangeState 1 is none, 2 first, 3 middle, 4 last. Dates are days in
 * General.timeZone.
 */
public final class DatePickerView extends ListView implements View.OnClickListener {

    /** What init returns: the picker being set up. */
    public static final class FluentInitializer {
        public final DatePickerView pickerView;

        FluentInitializer(DatePickerView pickerView) {
            this.pickerView = pickerView;
        }
    }

    public final CalendarListAdapter adapter;
    /** One MonthEntry per month shown. */
    public final List<MonthEntry> months = new ArrayList<>();
    /** Per month its weeks, per week its seven MonthCellDescriptors. */
    public final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<>();
    public final ArrayList<MonthCellDescriptor> selectedCells = new ArrayList<>();
    public final List<Calendar> selectedCalendars = new ArrayList<>();
    public Locale locale;
    /** Today; CalendarListAdapter also uses it to name the weekdays. */
    public Calendar calendar;
    public DateFormat weekdayNameFormat;
    public int firstDayOfWeek;
    public int selectionMode = 1;
    public DayViewAdapter dayViewAdapter = new DayViewAdapter();
    public List decorators;
    public int dividerColor = Color.LTGRAY;
    public int dayBackgroundResId = R.drawable.datepicker_bg_selector;
    public int dayTextColorResId = R.drawable.datepicker_text_selector;
    public int titleTextColor = Color.DKGRAY;
    public boolean displayHeader = true;
    public int headerTextColor = Color.DKGRAY;
    /** Gets the taps on day cells. */
    public View.OnClickListener listener = this;
    /** Told when a tap selects a date, and (onCancelled) when a date is unselected. */
    public DateSelectionCallback onDateSelectedListener;

    private Calendar minCal;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new CalendarListAdapter(this);
        setDivider(null);
        setDividerHeight(0);
        locale = General.getLocale();
        calendar = Calendar.getInstance(General.timeZone, locale);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
        weekdayNameFormat = new SimpleDateFormat("EEE", locale);
        weekdayNameFormat.setTimeZone(General.timeZone);
    }

    /**
     * Shows the months from minDate to maxDate, maxDate excluded, with nothing selected and
     * selectionMode 1.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        selectionMode = 1;
        selectedCalendars.clear();
        selectedCells.clear();
        cells.clear();
        months.clear();
        calendar = Calendar.getInstance(General.timeZone, locale);
        minCal = midnight(minDate);
        Calendar maxCal = midnight(maxDate);
        // One minute back: a maxDate on the 1st of a month does not add that month.
        maxCal.add(Calendar.MINUTE, -1);
        SimpleDateFormat monthNameFormat = new SimpleDateFormat("LLLL", locale);
        monthNameFormat.setTimeZone(General.timeZone);
        Calendar monthCounter = midnight(minDate);
        int maxMonth = maxCal.get(Calendar.MONTH);
        int maxYear = maxCal.get(Calendar.YEAR);
        while ((monthCounter.get(Calendar.MONTH) <= maxMonth || monthCounter.get(Calendar.YEAR) < maxYear)
                && monthCounter.get(Calendar.YEAR) < maxYear + 1) {
            MonthEntry month = new MonthEntry();
            month.label = monthNameFormat.format(monthCounter.getTime());
            month.year = monthCounter.get(Calendar.YEAR);
            cells.add(monthCells(monthCounter, maxCal));
            months.add(month);
            monthCounter.add(Calendar.MONTH, 1);
        }
        refresh();
        return new FluentInitializer(this);
    }

    /**
     * The weeks of the month of startCal, from the week holding its 1st to the week holding its
     * last day.
     */
    private List<List<MonthCellDescriptor>> monthCells(Calendar startCal, Calendar maxCal) {
        Calendar cal = midnight(startCal.getTime());
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int offset = firstDayOfWeek - cal.get(Calendar.DAY_OF_WEEK);
        if (offset > 0) {
            offset -= 7;
        }
        cal.add(Calendar.DATE, offset);
        List<List<MonthCellDescriptor>> weeks = new ArrayList<>();
        while ((cal.get(Calendar.MONTH) < month + 1 || cal.get(Calendar.YEAR) < year)
                && cal.get(Calendar.YEAR) <= year) {
            List<MonthCellDescriptor> week = new ArrayList<>();
            weeks.add(week);
            for (int c = 0; c < 7; c++) {
                Date date = cal.getTime();
                boolean currentMonth = cal.get(Calendar.MONTH) == month;
                boolean selectable = currentMonth && !date.before(minCal.getTime()) && date.before(maxCal.getTime());
                week.add(new MonthCellDescriptor(date, currentMonth, selectable, false,
                        sameDate(cal, calendar), false, cal.get(Calendar.DAY_OF_MONTH), 1));
                cal.add(Calendar.DATE, 1);
            }
        }
        return weeks;
    }

    /** Puts the adapter on the list if needed and redraws the months. */
    public void refresh() {
        if (getAdapter() == null) {
            setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void setDayViewAdapter(DayViewAdapter dayViewAdapter) {
        this.dayViewAdapter = dayViewAdapter;
        adapter.notifyDataSetChanged();
    }

    /** Highlights the cell of date. */
    public void markToday(Date date) {
        MonthCellDescriptor cell = findMonthCell(date);
        if (cell != null) {
            cell.highlighted = true;
            refresh();
        }
    }

    public void resetHighlights() {
        for (List<List<MonthCellDescriptor>> month : cells) {
            for (List<MonthCellDescriptor> week : month) {
                for (MonthCellDescriptor cell : week) {
                    cell.highlighted = false;
                }
            }
        }
        refresh();
    }

    public void clearSelection() {
        for (MonthCellDescriptor cell : selectedCells) {
            cell.rangeState = 1;
        }
        clearOldSelections();
        refresh();
    }

    /** Selects date as a tap on its cell would, and scrolls to its month. */
    public void selectDate(Date date) {
        MonthCellDescriptor cell = findMonthCell(date);
        if (cell != null && cell.selectable && doSelectDate(date, cell)) {
            scrollToDate(date);
        }
    }

    public void scrollToDate(Date date) {
        int index = monthIndex(midnight(date));
        if (index >= 0 && index < months.size()) {
            setSelection(index);
        }
    }

    /** The first date selected, or null. */
    public Date getSelectedDate() {
        return selectedCalendars.size() > 0 ? selectedCalendars.get(0).getTime() : null;
    }

    /** The selected dates, earliest first. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        for (MonthCellDescriptor cell : selectedCells) {
            dates.add(cell.date);
        }
        Collections.sort(dates);
        return dates;
    }

    /** A tap on a day cell (its tag is the cell's MonthCellDescriptor). */
    @Override
    public void onClick(View v) {
        MonthCellDescriptor cell = (MonthCellDescriptor) v.getTag();
        if (!cell.selectable) {
            return;
        }
        boolean selected = doSelectDate(cell.date, cell);
        if (onDateSelectedListener != null) {
            if (selected) {
                onDateSelectedListener.onDateSelected(cell.date);
            } else {
                onDateSelectedListener.onCancelled();
            }
        }
    }

    /**
     * Applies the selection mode to a pick of date: single replaces the selection, multiple
     * toggles date, range starts anew unless date follows a lone first date, then marks the days
     * between. Returns false when the pick unselected date.
     */
    private boolean doSelectDate(Date date, MonthCellDescriptor cell) {
        Calendar newlySelectedCal = midnight(date);
        for (MonthCellDescriptor selectedCell : selectedCells) {
            selectedCell.rangeState = 1;
        }
        if (selectionMode == 3) {
            if (selectedCalendars.size() > 1 || (selectedCalendars.size() == 1
                    && newlySelectedCal.before(selectedCalendars.get(0)))) {
                clearOldSelections();
            }
        } else if (selectionMode == 2) {
            for (MonthCellDescriptor selectedCell : selectedCells) {
                if (selectedCell.date.equals(newlySelectedCal.getTime())) {
                    selectedCell.selected = false;
                    selectedCells.remove(selectedCell);
                    date = null;
                    break;
                }
            }
            for (Calendar cal : selectedCalendars) {
                if (sameDate(cal, newlySelectedCal)) {
                    selectedCalendars.remove(cal);
                    break;
                }
            }
        } else {
            clearOldSelections();
        }
        if (date != null) {
            if (selectedCells.size() == 0 || !selectedCells.get(0).equals(cell)) {
                selectedCells.add(cell);
                cell.selected = true;
            }
            selectedCalendars.add(newlySelectedCal);
            if (selectionMode == 3 && selectedCells.size() > 1) {
                Date start = selectedCells.get(0).date;
                Date end = selectedCells.get(1).date;
                selectedCells.get(0).rangeState = 2;
                selectedCells.get(1).rangeState = 4;
                int endMonth = monthIndex(selectedCalendars.get(1));
                for (int m = monthIndex(selectedCalendars.get(0)); m <= endMonth; m++) {
                    for (List<MonthCellDescriptor> week : cells.get(m)) {
                        for (MonthCellDescriptor c : week) {
                            if (c.date.after(start) && c.date.before(end) && c.selectable) {
                                c.selected = true;
                                c.rangeState = 3;
                                selectedCells.add(c);
                            }
                        }
                    }
                }
            }
        }
        refresh();
        return date != null;
    }

    private void clearOldSelections() {
        for (MonthCellDescriptor cell : selectedCells) {
            cell.selected = false;
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onCancelled();
            }
        }
        selectedCells.clear();
        selectedCalendars.clear();
    }

    /** The selectable cell of date's day, or null outside the months shown. */
    public MonthCellDescriptor findMonthCell(Date date) {
        Calendar searchCal = midnight(date);
        int index = monthIndex(searchCal);
        if (index < 0 || index >= cells.size()) {
            return null;
        }
        for (List<MonthCellDescriptor> week : cells.get(index)) {
            for (MonthCellDescriptor cell : week) {
                if (cell.date.equals(searchCal.getTime()) && cell.selectable) {
                    return cell;
                }
            }
        }
        return null;
    }

    /** Months from the first month shown to cal's month. */
    private int monthIndex(Calendar cal) {
        if (minCal == null) {
            return -1;
        }
        return (cal.get(Calendar.YEAR) - minCal.get(Calendar.YEAR)) * 12
                + cal.get(Calendar.MONTH) - minCal.get(Calendar.MONTH);
    }

    private Calendar midnight(Date date) {
        Calendar cal = Calendar.getInstance(General.timeZone, locale);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static boolean sameDate(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
