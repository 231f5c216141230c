/*
 * Single-use collector slot kept in an AtomicReference: null means free, and FlowUtilsKt.NONE
 * means taken.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

import java.util.concurrent.atomic.AtomicReference;

public final class SlotAllocator extends AbstractSlot {
    public final AtomicReference slot = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(AbstractSharedFlow source) {
        // A non-null value means the slot is taken, so acquiring fails.
        if (this.slot.get() != null) {
            return false;
        }
        this.slot.set(FlowUtilsKt.NONE);
        return true;
    }

    @Override
    public final Continuation[] release(AbstractSharedFlow source) {
        // Freeing leaves nothing to resume, so the shared empty array is returned.
        this.slot.set(null);
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
