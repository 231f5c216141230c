package app.calendar.ui;

// Event text fields; setters store null as an empty string
public final class EventFields {

    /**
     * Every field starts as an empty string rather than null.
     */
    public String title = "";
    public String description = "";
    public String icon = "";
    public String note = "";
    public String unit = "";
    public String tag = "";
    public String label = "";
    public String color = "";
    public String sound = "";
    public String reminder = "";

    /**
     * The same record under the names other readers use (General.parseEvent fills them all):
     * date/title is the entry's key, dateTime the shown day (yyyyMMdd, plus HHmm for device
     * entries); text/text2/description/customTitle/tag the text; image/iconPath/text1/icon the icon;
     * colorHex/colorCode/text3/note the colour; groupId/iconName/seriesKey/label the series;
     * type/entryType/unit the entry type; status/entryStatus/time/childUid/color the task status;
     * flags/interval/sound the flags; notification/repeatRule/reminder the reminder.
     */
    public String date = "";
    public String dateTime = "";
    public String text = "";
    public String text1 = "";
    public String text2 = "";
    public String text3 = "";
    public String image = "";
    public String iconPath = "";
    public String colorHex = "";
    public String colorCode = "";
    public String groupId = "";
    public String iconName = "";
    public String interval = "";
    public String seriesKey = "";
    public String type = "";
    public String entryType = "";
    public String status = "";
    public String entryStatus = "";
    public String time = "";
    public String childUid = "";
    public String flags = "";
    public String notification = "";
    public String repeatRule = "";
    public String customTitle = "";

    public EventFields() {}

    /**
     * Null arguments are stored as empty strings, the same as in the setters.
     */
    public EventFields(String title, String description) {
        this.title = title != null ? title : "";
        icon = "";
        this.description = description != null ? description : "";
        note = "";
    }

    public String getIcon() { return icon; }

    public void setNote(String v) { note = v != null ? v : ""; }

    public void setTag(String v) { tag = v != null ? v : ""; }

    public void setTitle(String v) { title = v != null ? v : ""; }

    public void setColor(String v) { color = v != null ? v : ""; }

    public void setDescription(String v) { description = v != null ? v : ""; }
}
