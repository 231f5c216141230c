// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin runtime).
package jvm;

/**
 * Null checks the Kotlin compiler inserts.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
