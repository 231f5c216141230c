/*
 * Resume frame for b_2's method m. It keeps an object and a FlowEmitter across a suspension, then
 * re-enters m with null and this frame after marking label's sign bit.
 */
package app.flow;

import androidx.slidingpanelayout.widget.b_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReduceContinuation extends ContinuationImpl {
    public Object L$0;
    public FlowEmitter L$1;
    public Object result;
    public int label;
    public final b_2 this$0;

    public ReduceContinuation(b_2 owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.m(null, this);
    }
}
