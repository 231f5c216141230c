package app.calendar.ui;

/**
 * One row of the time zone search list: the zone id, its city and country, its GMT offset text and
 * the text the search matches against.
 */
public final class TimeZoneItem {
    public String id;
    public String city;
    public String country;
    public String gmtOffset;
    public String searchText;
}
