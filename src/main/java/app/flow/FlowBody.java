package app.flow;

import coroutines.Continuation;

/**
 * A suspendable producer. It returns COROUTINE_SUSPENDED when it suspends.
 */
public interface FlowBody {
    Object collect(FlowEmitter flowEmitter, Continuation continuation);
}
