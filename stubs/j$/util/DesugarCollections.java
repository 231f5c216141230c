// Stand-in for j$.util.DesugarCollections (Android desugar runtime library).
package j$.util;

import java.util.Collections;
import java.util.Map;

/**
 * Collection helpers the desugared code calls.
 */
public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <K, V> Map<K, V> synchronizedMap(Map<K, V> map) {
        return Collections.synchronizedMap(map);
    }
}
