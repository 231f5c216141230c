/*
 * Resume frame for FlowUtilsKt.reduce. It keeps one ObjectRef across a suspension.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CombineContinuation extends ContinuationImpl {
    public int label;
    public ObjectRef L$0;
    public Object result;

    /**
     * Setting label's sign bit marks a resume; reduce is re-entered with nulls and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowUtilsKt.reduce(null, null, this);
    }

    public CombineContinuation(Continuation completion) {
        super(completion);
    }
}
