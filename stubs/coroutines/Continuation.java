// Stand-in for kotlin.coroutines.Continuation (Kotlin runtime).
package coroutines;

/**
 * A suspended computation that can be resumed with a result.
 */
public interface Continuation {
    void resumeWith(Object result);
}
