/*
 * Resume frame for FlowEmitterImpl.emit that keeps the emitter in L$0 and an object in L$1 across
 * a suspension.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowEmitterImpl L$0;
    public Object L$1;
    public final FlowEmitterImpl this$0;

    public EmitContinuation(FlowEmitterImpl flowEmitterImpl, Continuation completion) {
        super(completion);
        this.this$0 = flowEmitterImpl;
    }

    /**
     * The sign bit marks a resume; emit is called again with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
