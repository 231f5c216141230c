// Stand-in for the Google Mobile Ads SDK's settings store (invented name).
package e4;

/**
 * The ads SDK's stored settings.
 */
public class SettingsStore {
    public static final SettingsEntry DEFAULT_ENTRY = new SettingsEntry();
}
