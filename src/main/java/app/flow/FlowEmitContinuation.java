/*
 * Resume frame for StateFlowCollector.collectTo. It keeps the ProducerScope across a suspension,
 * and its completion must be a ContinuationImpl.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public ProducerScope L$0;
    public Object result;
    public final StateFlowCollector this$0;

    public FlowEmitContinuation(StateFlowCollector stateFlowCollector, ContinuationImpl completion) {
        super(completion);
        this.this$0 = stateFlowCollector;
    }

    /**
     * Marks label's sign bit as a resume and re-enters collectTo with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectTo(null, this);
    }
}
