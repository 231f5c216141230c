// Stand-in for androidx.collection.SimpleArrayMap (androidx collection, invented name).
package t;

import java.util.HashMap;

/**
 * A map from keys to values.
 */
public final class KeyedMap extends HashMap<Object, Object> {
}
