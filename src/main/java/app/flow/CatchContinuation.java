/*
 * Resume frame for c_2's method a. It keeps the c_2, the FlowEmitter, a Throwable and a long
 * across a suspension.
 */
package app.flow;

import androidx.slidingpanelayout.widget.c_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CatchContinuation extends ContinuationImpl {
    public c_2 L$0;
    public FlowEmitter L$1;
    public Throwable L$2;
    public long J$0;
    public Object result;
    public int label;
    public final c_2 this$0;

    public CatchContinuation(c_2 owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    /**
     * Marks label's sign bit as a resume and re-enters the owner's a with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
