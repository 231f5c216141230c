// Stand-in for kotlinx.coroutines.CancellableContinuation (kotlinx-coroutines).
package runtime;

import coroutines.Continuation;

/**
 * A continuation that can be cancelled while it waits.
 */
public interface CancellableContinuation extends Continuation {
}
