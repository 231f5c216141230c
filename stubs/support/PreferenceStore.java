// Stand-in for the Google Mobile Ads SDK's settings store (invented name).
package support;

import e4.SettingsStore;

/**
 * The ads SDK's stored settings, as held by its registry.
 */
public final class PreferenceStore extends SettingsStore {
}
