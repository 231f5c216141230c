// Stand-in for the device's calendar provider (authority com.android.calendar).
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Arrays;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which the app
 * only reads. Calendars, Events and Instances (when/begin/end) are served from an in-memory SQLite
 * database; every event is one instance (no recurrence expansion). It is not in the app's
 * manifest: the start and the tests register it with Robolectric.setupContentProvider and fill it
 * through insert.
 */
public final class CalendarProvider extends ContentProvider {

    private static final int CALENDARS = 1;
    private static final int EVENTS = 2;
    private static final int INSTANCES = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("com.android.calendar", "calendars", CALENDARS);
        MATCHER.addURI("com.android.calendar", "events", EVENTS);
        MATCHER.addURI("com.android.calendar", "instances/when/#/#", INSTANCES);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                + " account_type TEXT, ownerAccount TEXT, name TEXT, calendar_displayName TEXT,"
                + " calendar_color INTEGER, visible INTEGER DEFAULT 1, sync_events INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                + " title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER,"
                + " allDay INTEGER DEFAULT 0, eventColor INTEGER, eventTimezone TEXT, rrule TEXT,"
                + " deleted INTEGER DEFAULT 0)");
        db.execSQL("CREATE VIEW event_view AS SELECT events.*, calendars.account_name,"
                + " calendars.account_type, calendars.ownerAccount, calendars.calendar_displayName,"
                + " calendars.calendar_color, calendars.visible,"
                + " IFNULL(events.eventColor, calendars.calendar_color) AS displayColor"
                + " FROM events JOIN calendars ON events.calendar_id = calendars._id");
        // startDay and endDay are Julian days of the UTC date (dtstart 0 gives 2440588); the real
        // provider reckons them in its instances time zone.
        db.execSQL("CREATE VIEW instance_view AS SELECT event_view.*, _id AS event_id,"
                + " dtstart AS begin, IFNULL(dtend, dtstart) AS \"end\","
                + " dtstart / 86400000 + 2440588 AS startDay,"
                + " IFNULL(dtend, dtstart) / 86400000 + 2440588 AS endDay FROM event_view");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (MATCHER.match(uri)) {
            case CALENDARS:
                builder.setTables("calendars");
                break;
            case EVENTS:
                builder.setTables("event_view");
                break;
            case INSTANCES:
                builder.setTables("instance_view");
                // The range's values are the first two arguments, before the caller's selection's.
                builder.appendWhere("begin < CAST(? AS INTEGER) AND \"end\" >= CAST(? AS INTEGER)");
                String[] args = {uri.getPathSegments().get(3), uri.getPathSegments().get(2)};
                if (selectionArgs != null) {
                    args = Arrays.copyOf(args, 2 + selectionArgs.length);
                    System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
                }
                selectionArgs = args;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table;
        switch (MATCHER.match(uri)) {
            case CALENDARS:
                table = "calendars";
                break;
            case EVENTS:
                table = "events";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // No fields are checked, unlike the real provider, which rejects an event without required
        // ones such as dtstart or a time zone.
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 with nothing changed; the real provider updates the matching rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always 0 with nothing removed; the real provider deletes the matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
