// Stand-in for the collector of kotlinx.coroutines.flow.DistinctFlowImpl (kotlinx-coroutines).
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Objects;

/**
 * Passes a value downstream only when it differs from the previous one.
 */
public final class FlowEmitterImpl implements FlowEmitter {
    public final ObjectRef lastValue;
    public final FlowEmitter downstream;

    /**
     * owner is ignored: values compare by Objects.equals, not by the real flow's key selector and
     * equivalence.
     */
    public FlowEmitterImpl(FlowBodyWrapper owner, ObjectRef lastValue, FlowEmitter downstream) {
        this.lastValue = lastValue;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object previous = this.lastValue.element;
        if (previous != NullSurrogateKt.NULL && Objects.equals(previous, value)) {
            return Unit.INSTANCE;
        }
        this.lastValue.element = value;
        return this.downstream.emit(value, continuation);
    }
}
