// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot (kotlinx-coroutines), whose
// allocateLocked/freeLocked the app/flow slots override as tryAcquire/release. It extends the real
// slot and passes those two calls on.
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

/**
 * A collector slot of a shared flow.
 */
public abstract class AbstractSlot extends AbstractSharedFlowSlot<AbstractSharedFlow> {
    public abstract boolean tryAcquire(AbstractSharedFlow flow);

    /**
     * Frees the slot and returns the continuations that may resume now.
     */
    public abstract Continuation[] release(AbstractSharedFlow flow);

    @Override
    public final boolean allocateLocked(AbstractSharedFlow flow) {
        return tryAcquire(flow);
    }

    @Override
    public final Continuation[] freeLocked(AbstractSharedFlow flow) {
        return release(flow);
    }
}
