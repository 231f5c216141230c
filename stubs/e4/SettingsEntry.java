// Stand-in for a settings entry of the Google Mobile Ads SDK (invented name).
package e4;

/**
 * One ads SDK setting.
 */
public final class SettingsEntry {
}
