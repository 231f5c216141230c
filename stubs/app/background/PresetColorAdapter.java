// Stand-in for a component of the Google Mobile Ads SDK's registry (invented name).
package app.background;

/**
 * A timestamped component of the ads SDK's shared registry.
 */
public final class PresetColorAdapter {
    public long timestamp;

    public PresetColorAdapter(int kind) {
    }
}
