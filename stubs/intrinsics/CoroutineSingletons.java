// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (Kotlin runtime).
package intrinsics;

/**
 * Marker values of the suspend calling convention.
 */
public enum CoroutineSingletons {
    /** Returned by a suspend function that has suspended instead of producing a value. */
    COROUTINE_SUSPENDED
}
