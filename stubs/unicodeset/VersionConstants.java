// Stand-in for android.icu.lang.UCharacter's unassigned age (ICU data, invented name).
package unicodeset;

import unicodedata.UnicodeVersion;

/**
 * The age of an unassigned code point.
 */
public final class VersionConstants {
    public static final UnicodeVersion UNASSIGNED = UnicodeVersion.of(0, 0, 0, 0);

    private VersionConstants() {
    }
}
