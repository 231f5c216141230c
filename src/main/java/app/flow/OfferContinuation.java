/*
 * Resume frame for ValueStateFlow.collect. It keeps the flow, the emitter, a SlotAllocator, a Job
 * and an object across a suspension.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;

public final class OfferContinuation extends ContinuationImpl {
    public SlotAllocator L$2;
    public Job L$3;
    public Object L$4;
    public Object result;
    public int label;
    public ValueStateFlow L$0;
    public FlowEmitter L$1;
    public final ValueStateFlow this$0;

    public OfferContinuation(ValueStateFlow owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    /**
     * Whatever collect returns, this always reports COROUTINE_SUSPENDED to its caller, after
     * marking label's sign bit and re-entering collect with this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.this$0.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
