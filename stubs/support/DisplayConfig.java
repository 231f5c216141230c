// Stand-in for a display setting of the Google Mobile Ads SDK's registry (invented name).
package support;

/**
 * Whether ad content is scaled, and by how much.
 */
public final class DisplayConfig {
    public boolean enabled;
    public float scale;
}
