package app.flow;

import base.Unit;
import coroutines.Continuation;
import flowinternal.FlowSymbols;
import intrinsics.CoroutineSingletons;
import jvm.ObjectRef;

/**
 * Wraps a body so that its values reach the downstream emitter through a FlowEmitterImpl.
 */
public final class FlowBodyWrapper implements FlowBody {
    public final FlowBody body;

    public FlowBodyWrapper(FlowBody flowBody) {
        this.body = flowBody;
    }

    @Override
    public final Object collect(FlowEmitter flowEmitter, Continuation continuation) {
        ObjectRef lastValue = new ObjectRef();
        // Starts at the FlowSymbols.NULL marker rather than Java null, so an emitted null differs
        // from nothing emitted yet.
        lastValue.element = FlowSymbols.NULL;
        FlowEmitterImpl emitter = new FlowEmitterImpl(this, lastValue, flowEmitter);
        Object obj = this.body.collect(emitter, continuation);
        // A suspension is passed through unchanged. Any other result collapses to Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
