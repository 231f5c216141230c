package listeners;

/**
 * Settings of a colour picker dialog; create() builds the dialog from them. CalendarActivity sets
 * every field, and the dialog shows the preset palette with the colour, title, theme and button
 * texts given here.
 */
public final class ColorPickerBuilder {
    public int dialogType;
    public boolean allowPresets;
    public int dialogId;
    public int color;
    public boolean showAlphaSlider;
    public int titleRes;
    public int themeRes;
    public int titleColorRes;
    public int textColorRes;
    public int cancelTextRes;
    public int okTextRes;
    public int customTextRes;
    public int presetsTextRes;

    public ColorPickerDialog create() {
        return new ColorPickerDialog(color, titleRes, themeRes, okTextRes, cancelTextRes);
    }
}
