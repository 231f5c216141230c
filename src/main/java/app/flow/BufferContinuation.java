/*
 * Resume frame for FlowUtilsKt.first. It keeps the ObjectRef and the AbortingEmitter that fills it
 * across a suspension.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class BufferContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ObjectRef L$0;
    public AbortingEmitter L$1;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit to mark a resume, then re-enters first with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return FlowUtilsKt.first(null, this);
    }

    public BufferContinuation(Continuation completion) {
        super(completion);
    }
}
