package app.calendar.ui;

/**
 * Plain holder with no logic. Strings start null and status starts at 0.
 */
public final class SearchEventData {
    public String date;
    public String title;
    public String customTitle;
    public String iconName;
    public int status;
    public String type;
    // As a time zone found by General.findTimeZoneByName: its GMT offset and its shown name.
    public String offset;
    public String displayName;
}
