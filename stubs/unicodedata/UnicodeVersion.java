// Stand-in for android.icu.util.VersionInfo as emoji2 uses it (ICU data, invented name).
package unicodedata;

import java.util.HashMap;

/**
 * A Unicode version. of returns one shared instance per version, so versions compare by identity;
 * packed orders them.
 */
public final class UnicodeVersion {
    private static final HashMap<Integer, UnicodeVersion> CACHE = new HashMap<>();

    public final int packed;

    private UnicodeVersion(int packed) {
        this.packed = packed;
    }

    public static synchronized UnicodeVersion of(int major, int minor, int milli, int micro) {
        int packed = major << 24 | minor << 16 | milli << 8 | micro;
        UnicodeVersion version = CACHE.get(packed);
        if (version == null) {
            version = new UnicodeVersion(packed);
            CACHE.put(packed, version);
        }
        return version;
    }
}
