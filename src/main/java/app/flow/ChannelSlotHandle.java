/*
 * Handle that takes a waiting element back out of a BufferedChannel's ring buffer when disposed.
 * It does this only if the element's index is still at or past the channel's head and its slot
 * still holds this handle. All access happens under the channel's lock.
 */
package app.flow;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

public final class ChannelSlotHandle implements DisposableHandle {
    public final BufferedChannel channel;
    public final long index;
    public final Object element;
    public final CancellableContinuation continuation;

    public ChannelSlotHandle(BufferedChannel channel, long index, Object element, CancellableContinuation continuation) {
        this.channel = channel;
        this.index = index;
        this.element = element;
        this.continuation = continuation;
    }

    @Override
    public final void dispose() {
        BufferedChannel channel = this.channel;
        synchronized (channel) {
            // Indices below head have already been consumed, so disposing then does nothing.
            if (this.index >= channel.head()) {
                Object[] buffer = channel.buffer;
                Intrinsics.checkNotNull(buffer);
                long index = this.index;
                // The index is masked with length-1 to find its slot, e.g. length 8 and index 13
                // give 13 & 7 = 5. If that slot now holds something else, the handle has already
                // been replaced and nothing changes.
                if (buffer[((int) index) & (buffer.length - 1)] != this) {
                    return;
                }
                // Clears the slot, then lets the channel trim empty slots at its tail.
                FlowUtilsKt.setBufferAt(buffer, index, FlowUtilsKt.NO_VALUE);
                channel.cleanupTail();
                return;
            }
        }
    }
}
