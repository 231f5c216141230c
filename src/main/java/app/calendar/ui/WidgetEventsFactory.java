/*
 * Supplies rows for a widget list of the day's events. onCreate and onDataSetChanged reload
 * settings and filters, fetch events from General with the saved filter, and sort them with
 * EventComparator(8). They then replace the list contents. getViewAt draws one row per event:
 * description or title, a status icon for tasks, a coloured or bordered background, and a fill-in
 * intent carrying the row position. context and events are never assigned here, so both must be
 * set before the host calls any method; getCount on a null list throws.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import comparators.EventComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public final class WidgetEventsFactory implements RemoteViewsService.RemoteViewsFactory{

    public Context context;
    /**
     * Holds EventFields items; getViewAt casts each one.
     */
    public ArrayList events;

    @Override
    public final int getCount()
    {
        // Row count the host asks for; it shrinks to 0 when a reload fails, since the list is
        // cleared first.
        return events.size();
    }

    @Override
    public final long getItemId(final int position)
    {
        // IDs are positions, which a reload that reorders the list gives to other items, so
        // hasStableIds says they are not stable.
        return position;
    }

    @Override
    public final RemoteViews getLoadingView()
    {
        return null;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final void onDestroy()
    {
        this.events.clear();
    }

    @Override
    public final void onCreate()
    {
        try {
            // A load failure is swallowed and leaves the list empty rather than stale.
            events.clear();
            events.addAll(loadEvents());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDataSetChanged()
    {
        try {
            events.clear();
            events.addAll(loadEvents());
        } catch (Exception e) {
        }
    }

    public final ArrayList loadEvents() {
        final Context context = this.context;
        // Settings and filters are reloaded on each call because the widget process may not have
        // them loaded, and they can change between refreshes.
        General.loadSettings(context, true);
        General.loadFilterOptions(context);
        // The current moment in the app's zone is used as both start and end of the range passed
        // to getEventsBetween.
        final Date time = Calendar.getInstance(General.timeZone).getTime();
        final String string = General.prefs.getString("SETTINGS_FILTER_EVENT", General.getFilterKeys());
        final ArrayList eventsBetween = General.getEventsBetween(General.appContext, time, time, string, "SETBG", "");
        Collections.sort(eventsBetween, new EventComparator(8));
        return eventsBetween;
    }

    @Override
    public final RemoteViews getViewAt(final int position) {
        final Context context = this.context;
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_today_event_item);
        if (this.events != null) {
            try {
                // The host can ask for a position past a list that a reload made shorter; an empty
                // row is returned.
                if (position >= this.events.size()) {
                    return remoteViews;
                }
                final EventFields eventFields = (EventFields) this.events.get(position);
                String desc = eventFields.description.trim();
                final String title = eventFields.title.trim();
                if (desc.isEmpty()) {
                    desc = title;
                }
                final String color = eventFields.colorCode.trim();
                final String displayType = eventFields.entryType;
                final String entryStatus = eventFields.entryStatus;
                // A lone event may wrap to three description lines; with two or more, each row
                // keeps to one line.
                if (this.events.size() == 1) {
                    remoteViews.setInt(R.id.tvDesc, "setMaxLines", 3);
                } else {
                    remoteViews.setInt(R.id.tvDesc, "setMaxLines", 1);
                }
                General.applyStrike(displayType, entryStatus, remoteViews);
                // Only entries of type T, in either case, get the status icon; every other type
                // hides it.
                if (displayType.compareToIgnoreCase("T") == 0) {
                    remoteViews.setViewVisibility(R.id.iv_tick, 0);
                    int statusColor;
                    // CP shows a tick. Every other status shows a blank image whose tint gives the
                    // status, with empty or unknown codes coloured as not started.
                    if (entryStatus.equals("CP")) {
                        remoteViews.setImageViewResource(R.id.iv_tick, R.drawable.tick);
                        statusColor = context.getColor(R.color.entry_status_bgcolor_completed);
                    } else {
                        remoteViews.setImageViewResource(R.id.iv_tick, R.drawable.blank);
                        if (entryStatus.isEmpty()) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_not_started);
                        } else if (entryStatus.equals("CC")) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_cancelled);
                        } else if (entryStatus.equals("OH")) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_on_hold);
                        } else if (entryStatus.equals("IP")) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_in_progress);
                        } else if (entryStatus.equals("WS")) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_wait_someone_else);
                        } else if (entryStatus.equals("DF")) {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_deferred);
                        } else {
                            statusColor = context.getColor(R.color.entry_status_bgcolor_not_started);
                        }
                    }
                    remoteViews.setInt(R.id.iv_tick, "setColorFilter", statusColor);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_tick, 8);
                }
                remoteViews.setTextViewText(R.id.tvDesc, desc);
                int backgroundColor;
                // No colour gives 0, fully transparent, which the alpha test below turns into a
                // border, for example for an event saved without colour.
                if (color.isEmpty()) {
                    backgroundColor = 0;
                } else {
                    backgroundColor = General.parseColorSafe(color);
                }
                final int contrastTextColor = General.contrastTextColor(backgroundColor);
                // Nearly transparent colors get a border instead of a filled background
                if (Color.alpha(backgroundColor) < 50) {
                    remoteViews.setInt(R.id.event_item_background, "setImageResource", R.drawable.widget_event_item_border);
                } else {
                    remoteViews.setInt(R.id.event_item_background, "setImageResource", R.drawable.widget_event_item_rounded_bg);
                    remoteViews.setInt(R.id.event_item_background, "setColorFilter", backgroundColor);
                }
                remoteViews.setTextColor(R.id.tvDesc, contrastTextColor);
                final Bundle bundle = new Bundle();
                // The position is all the fill-in intent carries. It is merged into the list's
                // template intent, so after a reload that reorders events, a position can name
                // another item.
                bundle.putInt("com.lanbenia.calendar.col.g01.EXTRA_ITEM", position);
                final Intent intent = new Intent();
                intent.putExtras(bundle);
                remoteViews.setOnClickFillInIntent(R.id.event_item_layout, intent);
            } catch (Exception ex) {
            }
        }
        return remoteViews;
    }
}
