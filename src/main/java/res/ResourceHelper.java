package res;

import android.util.TypedValue;

/**
 * Resource helpers; typedValueCache keeps one reusable TypedValue per thread.
 */
public final class ResourceHelper {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
}
