package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.AbstractFlow;

/**
 * Resume frame for AbstractFlow.collect. label holds the resume point and L$0 keeps the collector
 * across a suspension.
 */
public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public SafeCollector L$0;
    public Object result;
    public final AbstractFlow this$0;

    public FlowCollectContinuation(AbstractFlow owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    /**
     * Setting the sign bit of label marks a resume, and the null argument is ignored because
     * collect reads its state from this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
