/*
 * Wraps a FlowBody so that its values pass through a FlowEmitterImpl on their way to the real
 * downstream emitter. The wrapper shares a fresh last-value cell with that emitter on every
 * collect call. It passes on the suspension marker unchanged and otherwise finishes with Unit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class FlowBodyWrapper implements FlowBody {
    public final FlowBody body;

    public FlowBodyWrapper(FlowBody flowBody) {
        this.body = flowBody;
    }

    @Override
    public final Object collect(FlowEmitter flowEmitter, Continuation continuation) {
        ObjectRef lastValue = new ObjectRef();
        // Starts at the NullSurrogateKt.NULL marker rather than Java null, so an emitted null differs
        // from nothing emitted yet.
        lastValue.element = NullSurrogateKt.NULL;
        FlowEmitterImpl emitter = new FlowEmitterImpl(this, lastValue, flowEmitter);
        // If the body suspends, the marker goes back to the caller unchanged; any other result is
        // replaced by Unit.
        Object obj = this.body.collect(emitter, continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
