// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (kotlinx-coroutines).
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

/**
 * A state flow. Collection is not carried by this stand-in.
 */
public class ValueStateFlow extends AbstractSharedFlow<SlotAllocator> {
    @Override
    protected SlotAllocator createSlot() {
        return new SlotAllocator();
    }

    @Override
    protected SlotAllocator[] createSlotArray(int size) {
        return new SlotAllocator[size];
    }

    public Object collect(Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("state flows are not part of this build");
    }
}
