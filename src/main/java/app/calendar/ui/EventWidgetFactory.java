/*
 * Supplies the rows of a collection widget listing events from today to seven days ahead. onCreate
 * and onDataSetChanged both call refreshEvents, which reloads settings, takes entries from
 * loadEvents, sorts them and makes sure today appears. getViewAt turns one entry into a row: a
 * date header when its date differs from the row above, an optional asset icon, a colour marker, a
 * status badge and a favourite mark. context and events must be assigned before onCreate, since
 * refreshEvents refills the existing list instead of creating one. Titles carry the date as a
 * leading yyyyMMdd or a four-character MMdd.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import comparators.EventComparator;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public final class EventWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    /**
     * Rows shown by the widget, refilled in place by refreshEvents and read by getViewAt, which
     * returns the bare row layout while it is null.
     */
    public ArrayList events;
    /**
     * Favourite-icon tint, reread from resources on every refresh and applied by getViewAt to
     * favourite rows.
     */
    public int tintColor;

    @Override
    public final void onCreate() {
        refreshEvents();
    }

    @Override
    public final void onDataSetChanged() {
        refreshEvents();
    }

    @Override
    public final void onDestroy() {
        events.clear();
    }

    @Override
    public final int getCount() {
        return events.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        // Name of the RemoteViews method called through setInt to swap a view's background
        // drawable.
        String str = "setBackgroundResource";
        Context context = this.context;
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_weekly_event_item);
        ArrayList events = this.events;
        if (events == null) {
            return rv;
        }
        try {
            if (!events.isEmpty()) {
                // Each field is read again from the list; a null field or a position past the end
                // throws and lands in the outer catch, which returns the layout built so far.
                String title = ((EventFields) events.get(position)).title.trim();
                String unit = ((EventFields) events.get(position)).unit;
                String description = ((EventFields) events.get(position)).description.trim();
                String icon = ((EventFields) events.get(position)).icon.trim();
                String note = ((EventFields) events.get(position)).note.trim();
                String color = ((EventFields) events.get(position)).color;
                String tag = ((EventFields) events.get(position)).tag.trim();
                String sound = ((EventFields) events.get(position)).sound.trim();

                Bundle extras = new Bundle();
                // The fill-in intent carries only the row position; RemoteViews merges it into the
                // pending-intent template set for the whole collection.
                extras.putInt("com.lanbenia.calendar.col.g01.EXTRA_ITEM", position);

                Intent intent = new Intent();
                intent.putExtras(extras);

                int layoutId = R.id.layoutWidget;
                rv.setOnClickFillInIntent(layoutId, intent);

                // A non-empty tag replaces the description as the row text.
                if (!tag.isEmpty()) {
                    description = tag;
                }
                // Only unit T, in any case, shows the status badge.
                boolean iunit = unit.compareToIgnoreCase("T") == 0;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                dateFormat.setTimeZone(General.timeZone);
                Calendar cal = Calendar.getInstance(General.timeZone);
                // Today is formatted in the app's time zone so that it compares directly with
                // yyyyMMdd titles; yearString is its first four digits.
                String todayStr = dateFormat.format(cal.getTime());
                String yearString = todayStr.substring(0, 4);
                // Only the first eight characters are kept as the date, e.g. a twelve-character
                // title is cut to its leading yyyyMMdd.
                if (title.length() > 8) {
                    title = title.substring(0, 8).trim();
                }
                // a four-character date (MMdd) falls in the current year
                String dateStr;
                if (title.length() == 4) {
                    dateStr = yearString + title;
                } else {
                    dateStr = title;
                }
                try {
                    // A title that fails to parse throws ParseException and skips the rest of the
                    // row setup.
                    Date dateCopy = dateFormat.parse(dateStr);
                    cal.setTime(dateCopy);
                    // Today's row gets the localised word for today, upper-cased, ahead of the
                    // short weekday date.
                    String dateText = dateStr.equalsIgnoreCase(todayStr)
                            ? context.getString(R.string.today).toUpperCase(General.getLocale()) + " "
                            + android.support.v4.media.session.DateTextHelper.shortWeekdayDate(context, dateCopy, General.getLocale())
                            : android.support.v4.media.session.DateTextHelper.shortWeekdayDate(context, dateCopy, General.getLocale());
                    if (icon.isEmpty()) {
                        // 8 and 0 are View.GONE and View.VISIBLE.
                        rv.setViewVisibility(R.id.ivIcon, 8);
                    } else {
                        rv.setViewVisibility(R.id.ivIcon, 0);
                        AssetManager am = context.getAssets();
                        Bitmap bitmap = null;
                        // The icon is a path inside the app's assets; an IOException leaves bitmap
                        // null, which is still passed to the image view.
                        try (InputStream iconStream = am.open(icon)) {
                            bitmap = BitmapFactory.decodeStream(iconStream);
                        } catch (IOException e) {
                        }
                        rv.setImageViewBitmap(R.id.ivIcon, bitmap);
                    }
                    if (note.isEmpty()) {
                        rv.setInt(R.id.tvIcon, str, R.drawable.border_grey);
                    } else {
                        // note holds a colour string for the marker; a parse result of 0 falls
                        // back to the grey border, as an empty note does.
                        int color2 = General.parseColorSafe(note);
                        if (color2 == 0) {
                            rv.setInt(R.id.tvIcon, str, R.drawable.border_grey);
                        } else {
                            rv.setInt(R.id.tvIcon, "setBackgroundColor", color2);
                        }
                    }
                    if (iunit) {
                        rv.setViewVisibility(R.id.tvStatus, 0);
                        int statusBg = General.getStatusBackgroundRes(context, color);
                        rv.setInt(R.id.tvStatus, str, statusBg);
                    } else {
                        rv.setViewVisibility(R.id.tvStatus, 8);
                    }
                    rv.setTextViewText(R.id.tvDesc, description);
                    rv.setViewVisibility(R.id.relHeader, 0);
                    // Setting the paint flags to 1, anti-alias only, clears any strike-through
                    // left on a recycled row before General.applyStrike runs with unit and color.
                    rv.setInt(R.id.tvDesc, "setPaintFlags", 1);
                    General.applyStrike(unit, color, rv);
                    if (position > 0) {
                        // the date header is only shown for the first event of each day
                        String prevDate = ((EventFields) events.get(position - 1)).title.trim();
                        // The previous title is normalised like dateStr, cut to eight characters
                        // or prefixed with the year when four long, so the two compare as full
                        // dates.
                        if (prevDate.length() > 8) {
                            prevDate = prevDate.substring(0, 8).trim();
                        } else if (prevDate.length() == 4) {
                            prevDate = yearString + prevDate;
                        }
                        if (dateStr.compareToIgnoreCase(prevDate) == 0) {
                            rv.setViewVisibility(R.id.tvDate, 8);
                        } else {
                            rv.setViewVisibility(R.id.tvDate, 0);
                        }
                    } else {
                        rv.setViewVisibility(R.id.tvDate, 0);
                    }

                    rv.setTextViewText(R.id.tvDate, dateText);

                    int statusIndex = General.indexOfEntryStatus(color);
                    rv.setTextViewText(R.id.tvStatus, General.entryStatusDisplays[statusIndex]);

                    // A capital F anywhere in sound marks the entry as a favourite.
                    boolean favorite = sound.contains("F");
                    if (favorite) {
                        rv.setInt(R.id.ivFavorite, "setColorFilter", tintColor);
                        rv.setViewVisibility(R.id.ivFavorite, 0);
                    } else {
                        rv.setViewVisibility(R.id.ivFavorite, 8);
                    }

                    // The status strip is hidden only when it would hold no icon, badge or
                    // favourite mark.
                    if (icon.isEmpty() && !iunit && !favorite) {
                        rv.setViewVisibility(R.id.llStatus, 8);
                    } else {
                        rv.setViewVisibility(R.id.llStatus, 0);
                    }
                } catch (ParseException ex) {
                    // an item whose date cannot be read keeps its partly filled views
                }
            }
        } catch (Exception ex) {
        }
        // Every path ends here with a RemoteViews, even when a field was null or the date could
        // not be parsed.
        return rv;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are bare positions and the list is rebuilt on each refresh, so they are not stable.
        return false;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    /**
     * Rebuilds events in place. If loading settings, the tint or today's date fails, it returns
     * early and the previous rows stay. Otherwise the list is refilled from loadEvents and sorted
     * with EventComparator(8); a placeholder dated today and carrying General.noEventsText is
     * added, and the list re-sorted, when the list is empty or its first row is not dated today.
     */
    public final void refreshEvents() {
        Context context = this.context;
        String todayStr;
        try {
            General.loadSettings(context, true);
            General.loadFilterOptions(context);
            General.calendarType = General.getCalendarType();
            tintColor = context.getColor(R.color.favorite_tint_color);

            Date date = Calendar.getInstance(General.timeZone).getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            sdf.setTimeZone(General.timeZone);
            todayStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ArrayList list = this.events;
        try {
            // An exception while refilling is logged and leaves whatever was added so far.
            list.clear();
            list.addAll(loadEvents());
            Collections.sort(list, new EventComparator(8));
            EventFields firstEvent = new EventFields(todayStr, General.noEventsText);
            if (!list.isEmpty()) {
                // today is always listed, with a placeholder when it has no events
                String firstTitle = ((EventFields) list.get(0)).title;
                // The first row's title is cut to eight characters before the case-insensitive
                // compare with todayStr; a mismatch adds the placeholder.
                if ((firstTitle.length() > 8 ? firstTitle.substring(0, 8).trim() : firstTitle).compareToIgnoreCase(todayStr) != 0) {
                    list.add(firstEvent);
                    Collections.sort(list, new EventComparator(8));
                }
                // Returning here keeps the empty-list branch below from adding a second
                // placeholder.
                return;
            }
            list.add(firstEvent);
            Collections.sort(list, new EventComparator(8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns events dated from today to seven days ahead. General.getEventsBetween gets the
     * window and the filter key stored in preferences; each title's first eight characters are
     * then read as an integer and kept only inside todayInt..futureInt. Because yyyyMMdd puts the
     * most significant field first, integer order equals date order, also across month and year
     * ends. Titles shorter than eight characters, such as the four-character MMdd form, throw in
     * substring and are dropped.
     */
    public static ArrayList loadEvents() {
        Date currentDate = Calendar.getInstance(General.timeZone).getTime();
        Calendar cal = Calendar.getInstance(General.timeZone);
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, 7);
        Date futureDate = cal.getTime();
        String filter = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
        ArrayList existingEventsBetween = General.getEventsBetween(General.appContext, currentDate, futureDate, filter, "SETBG", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        sdf.setTimeZone(General.timeZone);
        String todayStr = sdf.format(currentDate);
        String futureStr = sdf.format(futureDate);
        int todayInt = 0;
        int futureInt;
        try {
            todayInt = Integer.parseInt(todayStr);
            futureInt = Integer.parseInt(futureStr);
        } catch (Exception ex) {
            // A failed parse leaves futureInt at 0, so no real date passes the range check and the
            // result is empty.
            futureInt = 0;
        }
        ArrayList result = new ArrayList<>();
        for (EventFields event : (ArrayList<EventFields>) existingEventsBetween) {
            try {
                int eventDate = Integer.parseInt(event.title.substring(0, 8));
                if (eventDate >= todayInt && eventDate <= futureInt) {
                    result.add(event);
                }
            } catch (Exception ex) {
                // events whose title does not start with a date are left out
            }
        }
        return result;
    }
}
