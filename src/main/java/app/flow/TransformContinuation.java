/*
 * Resume frame for b_2's method m that keeps a b_2 across a suspension. It marks label's sign bit,
 * then re-enters m with null and this frame.
 */
package app.flow;

import androidx.slidingpanelayout.widget.b_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TransformContinuation extends ContinuationImpl {
    public int label;
    public b_2 L$0;
    public Object result;
    public final b_2 this$0;

    public TransformContinuation(b_2 owner, Continuation completion) {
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
