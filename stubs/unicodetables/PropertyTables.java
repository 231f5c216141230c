// Stand-in for ICU's character-age property trie (ICU data, invented name).
package unicodetables;

import android.util.SparseIntArray;

/**
 * Per code point property values; the top byte holds the major and minor Unicode version in
 * which the code point was assigned. The table data is not part of this build, so every code
 * point reads as unassigned.
 */
public final class PropertyTables {
    public static final SparseIntArray trie = new SparseIntArray();

    private PropertyTables() {
    }
}
