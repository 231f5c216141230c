/*
 * Collector slot for a BufferedChannel that tracks the buffer index the collector reads next, plus
 * its waiting continuation. A negative index means the slot is free; release sets it to -1.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class ReceiveSlotAllocator extends AbstractSlot {
    public long index;
    public CancellableContinuation continuation;

    @Override
    public final boolean tryAcquire(AbstractSharedFlow source) {
        BufferedChannel localImpl = (BufferedChannel) source;
        // A slot already holding an index of 0 or more is taken and cannot be acquired again.
        if (this.index >= 0L) {
            return false;
        }
        long j = localImpl.replayIndex;
        // Example: replayIndex 5 and minCollectorIndex 8 lower the minimum to 5, so the channel
        // keeps entries from 5 onward for this collector.
        if (j < localImpl.minCollectorIndex) {
            localImpl.minCollectorIndex = j;
        }
        this.index = j;
        return true;
    }

    @Override
    public final Continuation[] release(AbstractSharedFlow source) {
        BufferedChannel localImpl = (BufferedChannel) source;
        // The old index is read before the reset, because the channel needs it to recompute
        // collector positions. The channel returns the continuations to resume.
        long indexToClose = this.index;
        this.index = -1L;
        this.continuation = null;
        return localImpl.updateCollectorIndex(indexToClose);
    }
}
