package accounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;

import app.calendar.ui.TimedLabel;

/**
 * Reads the accounts of the device calendars (read only).
 */
public final class CalendarAccounts {

    /**
     * One label per account name, in the provider's order. Needs READ_CALENDAR.
     */
    public static ArrayList<TimedLabel> getAccounts(ContentResolver resolver) {
        ArrayList<TimedLabel> accounts = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.ACCOUNT_NAME}, null, null, null);
        if (cursor == null) {
            return accounts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null && !names.contains(name)) {
                    names.add(name);
                    TimedLabel label = new TimedLabel();
                    label.label = name;
                    accounts.add(label);
                }
            }
        } finally {
            cursor.close();
        }
        return accounts;
    }
}
