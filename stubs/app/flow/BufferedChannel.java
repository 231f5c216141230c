// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl (kotlinx-coroutines).
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

/**
 * A shared flow's ring buffer. Entries between head() and the end are still readable; collector
 * slots read from their own index onward.
 */
public class BufferedChannel extends AbstractSharedFlow<ReceiveSlotAllocator> {
    public Object[] buffer;
    public long replayIndex;
    public long minCollectorIndex;

    @Override
    protected ReceiveSlotAllocator createSlot() {
        return new ReceiveSlotAllocator();
    }

    @Override
    protected ReceiveSlotAllocator[] createSlotArray(int size) {
        return new ReceiveSlotAllocator[size];
    }

    /** Index of the oldest entry still kept. */
    public final long head() {
        return Math.min(this.minCollectorIndex, this.replayIndex);
    }

    /** This stand-in queues no suspended emitters, so there is no tail to trim. */
    public final void cleanupTail() {
    }

    /** This stand-in queues no suspended emitters, so none can resume. */
    public final Continuation[] updateCollectorIndex(long oldIndex) {
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }

    public static Object collectImpl(BufferedChannel channel, Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("shared flows are not part of this build");
    }
}
