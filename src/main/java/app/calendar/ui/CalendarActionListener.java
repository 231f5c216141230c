/*
 * Handles clicks for a calendar fragment, choosing what to do by the action code fixed at
 * construction. Codes 0 and 1 ask the host to show a year-month picker for the fragment's month
 * and year, and 2 and 3 pass the page before or after the adapter's current page to the month
 * pager. Code 4 hands today's date to the fragment's keepDateInRange, 5 builds and shows a
 * filtered event-search dialog, and any other code shares the displayed month's events as plain
 * text. All fragment and activity state is read when the click happens, not when the listener is
 * made.
 */
package app.calendar.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import strings.StringUtils;
import com.google.android.gms.internal.ads.r9;

import util.CalendarUtils;
import datetime.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.bendik.simplerangeview.SimpleRangeView;

import net.colindodd.toggleimagebutton.ToggleImageButton;

public final class CalendarActionListener implements View.OnClickListener {
   public final CalendarFragment fragment;
   /**
    * Selects the branch in onClick; codes 0 to 5 each have their own case, and any other value,
    * negative ones included, takes the share branch.
    */
   public final int action;

   public CalendarActionListener(CalendarFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
         // Same as action 1 except that nothing happens while the fragment's toolbar is hidden.
         case 0:
         {
            YearMonthPickerListener host = fragment.hostActivity;
            // Every branch that needs the host checks hostActivity for null first and then quietly
            // does nothing.
            if (host != null && fragment.toolbarVisible) {
               host.showYearMonthPicker(fragment.month, fragment.year);
            }
            return;
         }
         case 1:
         {
            YearMonthPickerListener host = fragment.hostActivity;
            if (host != null) {
               host.showYearMonthPicker(fragment.month, fragment.year);
            }
            return;
         }
         case 2:
         {
            // The target index comes from the adapter's currentPage at click time, so page 12
            // gives 11 here and 13 in action 3.
            fragment.monthPager.v(fragment.pagerAdapter.currentPage - 1);
            return;
         }
         case 3:
         {
            fragment.monthPager.v(fragment.pagerAdapter.currentPage + 1);
            return;
         }
         case 4:
         {
            // The host is only checked here; today's date is applied only while a host activity is
            // attached.
            if (fragment.hostActivity != null) {
               // Today comes from the app's zone, as the search and share ranges do.
               CalendarDate today = CalendarDate.today(General.timeZone);
               fragment.keepDateInRange(today);
            }
            return;
         }
         case 5:
         {
            YearMonthPickerListener host = fragment.hostActivity;
            if (host == null) {
               return;
            }

            CalendarActivity act = host.activity;
            // An already open dialog is left alone, so a second click cannot swap out its content
            // while the user is in it.
            if (act.eventDialog.isShowing()) {
               return;
            }

            act.drawer.close();
            act.drawer.invalidate();
            act.drawer.requestLayout();
            // The activity's single eventDialog is reused, and setContentView swaps in the search
            // layout on each open, so every view below is looked up fresh from that layout.
            act.eventDialog.setContentView(R.layout.dialog_search);

            final SearchView searchView = act.eventDialog.findViewById(R.id.searchView);
            final RecyclerView rcvResult = act.eventDialog.findViewById(R.id.lvResult);
            Button btnClose = act.eventDialog.findViewById(R.id.btnClose);
            final ToggleImageButton cbTask = act.eventDialog.findViewById(R.id.tgbTask);
            final ToggleImageButton cbEvent = act.eventDialog.findViewById(R.id.tgbEvent);
            final ToggleImageButton cbBirthday = act.eventDialog.findViewById(R.id.tgbBirthday);
            final ToggleImageButton cbFavorite = act.eventDialog.findViewById(R.id.tgbFavorite);
            final SimpleRangeView yearRange = act.eventDialog.findViewById(R.id.rvYearRange);

            // On API 35 and above, the root is given top and bottom margins from General's stored
            // insets.
            if (Build.VERSION.SDK_INT >= 35) {
               RelativeLayout rlRoot = act.eventDialog.findViewById(R.id.rlRoot);
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
               params.setMargins(0, General.topInset, 0, General.bottomInset);
               rlRoot.setLayoutParams(params);
            }

            // Each type toggle gets two copies of its icon, one tinted with the enabled color and
            // one with the disabled color, passed to b and a; favorite instead uses separate on
            // and off icons with the same tint.
            Drawable enabledTask = CalendarUtils.getDrawable(act, R.drawable.task_off);
            enabledTask.setTint(act.getColor(R.color.image_view_enabled_tintColor));
            Drawable disabledTask = CalendarUtils.getDrawable(act, R.drawable.task_off);
            disabledTask.setTint(act.getColor(R.color.image_view_disabled_tintColor));
            cbTask.b(enabledTask);
            cbTask.a(disabledTask);

            Drawable enabledEvent = CalendarUtils.getDrawable(act, R.drawable.cal_off);
            enabledEvent.setTint(act.getColor(R.color.image_view_enabled_tintColor));
            Drawable disabledEvent = CalendarUtils.getDrawable(act, R.drawable.cal_off);
            disabledEvent.setTint(act.getColor(R.color.image_view_disabled_tintColor));
            cbEvent.b(enabledEvent);
            cbEvent.a(disabledEvent);

            Drawable enabledBirthday = CalendarUtils.getDrawable(act, R.drawable.birthday_off);
            enabledBirthday.setTint(act.getColor(R.color.image_view_enabled_tintColor));
            Drawable disabledBirthday = CalendarUtils.getDrawable(act, R.drawable.birthday_off);
            disabledBirthday.setTint(act.getColor(R.color.image_view_disabled_tintColor));
            cbBirthday.b(enabledBirthday);
            cbBirthday.a(disabledBirthday);

            Drawable enabledFavorite = CalendarUtils.getDrawable(act, R.drawable.favorite_on);
            enabledFavorite.setTint(act.getColor(R.color.favorite_tint_color));
            Drawable disabledFavorite = CalendarUtils.getDrawable(act, R.drawable.favorite_off);
            disabledFavorite.setTint(act.getColor(R.color.favorite_tint_color));
            cbFavorite.b(enabledFavorite);
            cbFavorite.a(disabledFavorite);

            // The search opens with task, event and birthday toggles checked and favorite
            // unchecked; the invalidate calls redraw them with these states.
            cbTask.setChecked(true);
            cbEvent.setChecked(true);
            cbBirthday.setChecked(true);
            cbFavorite.setChecked(false);
            cbTask.invalidate();
            cbEvent.invalidate();
            cbBirthday.invalidate();
            cbFavorite.invalidate();

            kotlin.reflect.KProperty property = SimpleRangeView.S0[29];
            Integer value = 7;
            yearRange.c0.D(yearRange, property, value);
            yearRange.X(3);
            yearRange.U(4);

            // The year window starts three years before the displayed year and runs p() years
            // further; e.g. year 2024 gives startYear 2021 and, with p() returning n, endYear 2021
            // + n.
            int baseYear = act.calendarFragment.year;
            int startYear = baseYear - 3;
            int endYear = startYear + yearRange.p();

            // Calendar months are zero-based, so 0 and 11 make the window run from 1 January of
            // startYear at 00:00:00 to 31 December of endYear at 23:59:59 in General.timeZone.
            Calendar cal = Calendar.getInstance(General.timeZone);
            cal.set(startYear, 0, 1, 0, 0, 0);
            Date startDate = cal.getTime();
            cal.set(endYear, 11, 31, 23, 59, 59);
            Date endDate = cal.getTime();

            // The calendar type is refreshed from settings before any event query or filter below
            // runs.
            General.calendarType = General.getCalendarType();
            yearRange.q0 = new r9(startYear, 11);

            // The handler is given the same start year, search view, four toggles and result list
            // that the rest of this dialog uses.
            StateSetStore selectHandler = new StateSetStore();
            selectHandler.activity = act;
            selectHandler.startYear = startYear;
            selectHandler.searchView = searchView;
            selectHandler.eventToggle = cbEvent;
            selectHandler.taskToggle = cbTask;
            selectHandler.birthdayToggle = cbBirthday;
            selectHandler.favoriteToggle = cbFavorite;
            selectHandler.resultList = rcvResult;

            yearRange.p0 = selectHandler;

            // Events for the whole window are loaded once into selectedDates; the list shown is
            // the filterEvents result of that list, stored in disabledDates.
            act.selectedDates = act.getEvents(startDate, endDate, "SETBG", false);

            // Filter years are startYear plus the range view's N() and q() offsets; e.g. offsets 2
            // and 4 from 2021 give 2023 to 2025.
            int filterStart = startYear + yearRange.N();
            int filterEnd = startYear + yearRange.q();

            // The first filter uses any query text already in the search view and the toggle
            // states set above, passed in the order event, task, birthday, favorite.
            act.disabledDates = CalendarActivity.filterEvents(
                    act.selectedDates,
                    filterStart,
                    filterEnd,
                    searchView.getQuery().toString(),
                    cbEvent.isChecked(),
                    cbTask.isChecked(),
                    cbBirthday.isChecked(),
                    cbFavorite.isChecked()
            );

            // The adapter is built over the same disabledDates list that eventListBinder.bind
            // receives below.
            act.eventAdapter = new SearchEventAdapter(
                    act,
                    act.disabledDates,
                    true,
                    new YearMonthPickerListener(act, 2)
            );

            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
            rcvResult.setLayoutManager(layoutManager);
            rcvResult.setAdapter(act.eventAdapter);

            act.eventListBinder.bind(rcvResult, act.eventAdapter, act.disabledDates);
            rcvResult.invalidate();

            // Each toggle's listener receives the other three toggles plus its own code (2, 3, 0,
            // 1), and the query listener receives all four, each together with the year range and
            // result list.
            cbTask.setOnCheckedChangeListener(new CheckedFilterListener(
                    act, startYear, yearRange, searchView, cbEvent, cbBirthday, cbFavorite, rcvResult, 2));
            cbEvent.setOnCheckedChangeListener(new CheckedFilterListener(
                    act, startYear, yearRange, searchView, cbTask, cbBirthday, cbFavorite, rcvResult, 3));
            cbBirthday.setOnCheckedChangeListener(new CheckedFilterListener(
                    act, startYear, yearRange, searchView, cbEvent, cbTask, cbFavorite, rcvResult, 0));
            cbFavorite.setOnCheckedChangeListener(new CheckedFilterListener(
                    act, startYear, yearRange, searchView, cbEvent, cbTask, cbBirthday, rcvResult, 1));
            searchView.setOnQueryTextListener(new SearchTextListener(
                    act, startYear, yearRange, cbEvent, cbTask, cbBirthday, cbFavorite, rcvResult));

            // Dismiss and close listeners are attached before show, so they are in place for the
            // first close.
            act.eventDialog.setOnDismissListener(new DismissRefreshListener(act, 0));
            btnClose.setOnClickListener(new CalendarClickListener(act, 0));
            act.eventDialog.show();
            return;
         }
         default:
         {
            // Share branch: it reads the activity's calendarFragment for month and year, not this
            // listener's fragment.
            YearMonthPickerListener host = fragment.hostActivity;
            if (host != null) {
               CalendarActivity act = host.activity;
               act.drawer.close();
               act.drawer.invalidate();
               act.drawer.requestLayout();

               Calendar start = Calendar.getInstance(General.timeZone);
               // The month is taken as 1 to 12 and shifted down by one for Calendar's zero-based
               // months.
               start.set(act.calendarFragment.year, act.calendarFragment.month - 1, 1, 0, 0, 0);
               Date startDate = start.getTime();

               // For month 2, the range runs from the 1st of February 00:00:00 to the 28th or 29th
               // at 00:00:01.
               start.add(Calendar.MONTH, 1);
               start.add(Calendar.DAY_OF_MONTH, -1);
               start.add(Calendar.SECOND, 1);
               Date endDate = start.getTime();

               ArrayList allEvents = act.getEvents(startDate, endDate, "SETBG", false);
               StringBuilder content = new StringBuilder();
               // Stays empty if formatting throws, and the shared text then begins with two
               // newlines.
               String monthYear = "";

               try {
                  // Locale-aware heading, e.g. "February 2024" for an English locale.
                  SimpleDateFormat fmt = new SimpleDateFormat("MMMM yyyy", General.getLocale());
                  fmt.setTimeZone(General.timeZone);
                  monthYear = fmt.format(startDate);
               } catch (Exception e) {
               }

               for (EventFields eventRow : (ArrayList<EventFields>) allEvents) {
                  String eventText = eventRow.text;
                  // Dates are keys of digits, trimmed before the length checks below.
                  String eventDate = eventRow.date.trim();

                  // a month-day key gets the displayed year in front
                  if (eventDate.length() == 4) {
                     // E.g. key "0214" with displayed year 2024 becomes "20240214".
                     eventDate = StringUtils.appendAll(new StringBuilder(), act.calendarFragment.year, eventDate);
                  }

                  // Longer keys keep only their first 8 characters, e.g. "202402141030" becomes
                  // "20240214".
                  if (eventDate.length() > 8) {
                     eventDate = eventDate.substring(0, 8).trim();
                  }

                  // A key that fails to parse is kept raw as the heading; a parsed one becomes the
                  // day and weekday, e.g. "20240214" gives "14 Wednesday" in English.
                  SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.US);
                  parser.setTimeZone(General.timeZone);
                  try {
                     Date parsed = parser.parse(eventDate);
                     SimpleDateFormat formatter = new SimpleDateFormat("dd EEEE", General.getLocale());
                     formatter.setTimeZone(General.timeZone);
                     eventDate = formatter.format(parsed);
                  } catch (Exception e) {
                  }

                  // Entries are split by a blank line, and the first one has none before it.
                  if (content.length() == 0) {
                     content = new StringBuilder(eventDate + "\n" + eventText);
                  } else {
                     content.append("\n\n" + eventDate + "\n" + eventText);
                  }
               }

               // E.g. "February 2024\n\n14 Wednesday\nDinner"; with no events the text is just the
               // heading and two newlines.
               String text = monthYear + "\n\n" + content;
               // A plain-text send intent, with General.appName as subject, is opened through a
               // chooser titled with R.string.share.
               Intent sendIntent = new Intent("android.intent.action.SEND");
               sendIntent.setType("text/plain");
               sendIntent.putExtra("android.intent.extra.SUBJECT", General.appName);
               sendIntent.putExtra("android.intent.extra.TEXT", text);
               act.startActivity(Intent.createChooser(sendIntent,
                       act.getResources().getText(R.string.share)));
            }
         }
      }
   }
}
