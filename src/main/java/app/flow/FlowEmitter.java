/*
 * Receiver of flow values; emit may suspend through the given continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowEmitter {
    Object emit(Object obj, Continuation continuation);
}
