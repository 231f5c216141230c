// Stand-in for kotlin.coroutines.Continuation (Kotlin runtime).
package coroutines;

/**
 * A suspended computation that can be resumed with a result; nothing in this build resumes one.
 */
public interface Continuation {
}
