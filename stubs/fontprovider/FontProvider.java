// Stand-in for androidx.core.provider.FontProvider (androidx.core, invented name). Its package is
// fontprovider, not fonts as the decompiled import had it: a fonts/ folder on the class path hides
// the framework fonts Robolectric loads.
package fontprovider;

/**
 * Fetches downloadable fonts. The ads SDK registry only holds it.
 */
public final class FontProvider {
    public static final FontProvider INSTANCE = new FontProvider();

    private FontProvider() {
    }
}
