/*
 * Resume frame for FlowUtilsKt.emitAll. It keeps the emitter, the receive channel, that channel's
 * iterator and a boolean flag across a suspension.
 */
package app.flow;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MergeContinuation extends ContinuationImpl {
    public ChannelIterator L$2;
    public boolean Z$0;
    public Object result;
    public int label;
    public FlowEmitter L$0;
    public ReceiveChannel L$1;

    /**
     * Sets label's sign bit to mark a resume, then re-enters emitAll with nulls, false and this
     * frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowUtilsKt.emitAll(null, null, false, this);
    }

    public MergeContinuation(Continuation completion) {
        super(completion);
    }
}
