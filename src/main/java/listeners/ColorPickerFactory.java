package listeners;

/**
 * Hands out a fresh colour picker configuration for each pick.
 */
public final class ColorPickerFactory {

    public static ColorPickerConfig create() {
        return new ColorPickerConfig();
    }
}
