/*
 * Resume frame for FlowUtilsKt.firstOrNull. It keeps the ObjectRef and the AbortingEmitter that
 * writes into it.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DistinctContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ObjectRef L$0;
    public AbortingEmitter L$1;

    /**
     * Marks label's sign bit as a resume, then re-enters firstOrNull with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowUtilsKt.firstOrNull(null, this);
    }

    public DistinctContinuation(Continuation completion) {
        super(completion);
    }
}
