package comparators;

import java.util.Comparator;

import app.calendar.ui.EventFields;

/**
 * Orders entries by day: the first length characters of their date-time (the key when no
 * date-time is set), then the whole date-time, then the key.
 */
public final class EventComparator implements Comparator<EventFields> {
    public final int length;

    public EventComparator(int length) {
        this.length = length;
    }

    @Override
    public int compare(EventFields a, EventFields b) {
        String x = a.dateTime.isEmpty() ? a.title : a.dateTime;
        String y = b.dateTime.isEmpty() ? b.title : b.dateTime;
        int c = x.substring(0, Math.min(length, x.length())).compareTo(y.substring(0, Math.min(length, y.length())));
        if (c == 0) {
            c = x.compareTo(y);
        }
        if (c == 0) {
            c = Integer.compare(a.title.length(), b.title.length());
        }
        return c != 0 ? c : a.title.compareTo(b.title);
    }
}
