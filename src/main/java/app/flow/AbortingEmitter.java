/*
 * Emitter that ends collection at the first value it receives. It writes that value into a shared
 * ObjectRef and throws AbortFlowException, which unwinds the collection. BufferContinuation and
 * DistinctContinuation keep this emitter and its ref across suspensions. Both kind values behave
 * the same.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AbortingEmitter implements FlowEmitter {
    public final int kind;
    public final ObjectRef ref;

    public AbortingEmitter(ObjectRef ref, int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    // Stores the value and aborts the collection
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.ref.element = obj;
                // The exception carries this emitter as its owner, so the catching code can tell
                // this abort from one raised by another emitter.
                throw new AbortFlowException(this);
            default:
                this.ref.element = obj;
                throw new AbortFlowException(this);
        }
    }
}
