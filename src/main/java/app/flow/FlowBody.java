/*
 * Flow body run by collect, which sends its values to the given FlowEmitter.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowBody {
    Object collect(FlowEmitter flowEmitter, Continuation continuation);
}
