/*
 * Resume frame for FlowEmitterImpl.emit that saves no locals, only label and result.
 * EmitContinuation is the other frame for the same method.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChannelSendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowEmitterImpl this$0;

    public ChannelSendContinuation(FlowEmitterImpl flowEmitterImpl, Continuation completion) {
        super(completion);
        this.this$0 = flowEmitterImpl;
    }

    /**
     * The sign bit set here marks a resume; emit is re-entered with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
