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
