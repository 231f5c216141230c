// Stand-in for kotlinx.coroutines.flow.FlowKt and the shared-flow helpers (kotlinx-coroutines).
package app.flow;

import coroutines.Continuation;
import flowinternal.AbortFlowException;
import flowinternal.FlowSymbols;
import intrinsics.CoroutineSingletons;
import jvm.ObjectRef;

import java.util.NoSuchElementException;

/**
 * Terminal flow operators and the markers of the shared-flow buffer.
 */
public final class FlowUtilsKt {
    /** Marks a taken state-flow slot that holds no continuation. */
    public static final Object NONE = new Object();
    /** Marks an empty shared-flow buffer cell. */
    public static final Object NO_VALUE = new Object();

    private FlowUtilsKt() {
    }

    /** The buffer length is a power of two, so the mask wraps the index around it. */
    public static void setBufferAt(Object[] buffer, long index, Object value) {
        buffer[((int) index) & (buffer.length - 1)] = value;
    }

    /**
     * Returns the first value of the flow, or throws when it ends empty. A resumed frame continues
     * from the holder saved in it.
     */
    public static Object first(Object flow, Continuation continuation) {
        BufferContinuation frame;
        if (continuation instanceof BufferContinuation && (((BufferContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (BufferContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new BufferContinuation(continuation);
        }
        if (frame.label == 0) {
            frame.L$0 = new ObjectRef();
            frame.L$0.element = FlowSymbols.NULL;
            frame.L$1 = new AbortingEmitter(frame.L$0, 0);
            frame.label = 1;
            if (collectUntilAborted(flow, frame.L$1, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        if (frame.L$0.element == FlowSymbols.NULL) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return frame.L$0.element;
    }

    /**
     * Returns the first value of the flow, or null when it ends empty.
     */
    public static Object firstOrNull(Object flow, Continuation continuation) {
        DistinctContinuation frame;
        if (continuation instanceof DistinctContinuation && (((DistinctContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (DistinctContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DistinctContinuation(continuation);
        }
        if (frame.label == 0) {
            frame.L$0 = new ObjectRef();
            frame.L$1 = new AbortingEmitter(frame.L$0, 1);
            frame.label = 1;
            if (collectUntilAborted(flow, frame.L$1, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return frame.L$0.element;
    }

    // The emitter's own abort ends collection normally; any other abort belongs to an outer flow.
    private static Object collectUntilAborted(Object flow, AbortingEmitter emitter, Continuation frame) {
        try {
            return ((FlowBody) flow).collect(emitter, frame);
        } catch (AbortFlowException e) {
            if (e.owner != emitter) {
                throw e;
            }
            return null;
        }
    }

    public static Object reduce(Object flow, Object operation, Continuation continuation) {
        throw new UnsupportedOperationException("flow reduce is not part of this build");
    }

    public static Object emitAll(Object collector, Object channel, boolean consume, Continuation continuation) {
        throw new UnsupportedOperationException("channel flows are not part of this build");
    }
}
