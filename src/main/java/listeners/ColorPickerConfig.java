package listeners;

/**
 * Settings of the theme editor's colour picker. build() creates the picker dialog CalendarActivity
 * also uses, titled with the string colorId.
 */
public final class ColorPickerConfig {
    public int dialogType;
    public boolean allowPresets;
    public int dialogId;
    public int color;
    public boolean showAlphaSlider;
    public int colorId;
    public int themeResId;
    public int titleColorResId;
    public int textColorResId;
    public int cancelTextResId;
    public int okTextResId;
    public int customTextResId;
    public int presetsTextResId;

    public ColorPickerDialog build() {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        // create() reads only these; the other settings stay on this config.
        builder.color = color;
        builder.titleRes = colorId;
        builder.themeRes = themeResId;
        builder.cancelTextRes = cancelTextResId;
        builder.okTextRes = okTextResId;
        return builder.create();
    }
}
