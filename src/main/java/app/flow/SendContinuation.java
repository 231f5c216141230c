/*
 * Resume frame for BufferedChannel.collectImpl. It keeps the channel, the emitter, the
 * ReceiveSlotAllocator and a Job across a suspension.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;

public final class SendContinuation extends ContinuationImpl {
    public ReceiveSlotAllocator L$2;
    public Job L$3;
    public Object result;
    public int label;
    public BufferedChannel L$0;
    public FlowEmitter L$1;
    public final BufferedChannel this$0;

    public SendContinuation(BufferedChannel bufferedChannel, Continuation completion) {
        super(completion);
        this.this$0 = bufferedChannel;
    }

    /**
     * collectImpl is static, so the owning channel is passed in explicitly; after marking label's
     * sign bit, this always reports COROUTINE_SUSPENDED whatever collectImpl does.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        BufferedChannel.collectImpl(this.this$0, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
