// Stand-in for kotlinx.coroutines.flow.FlowKt and the shared-flow helpers (kotlinx-coroutines).
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.NoSuchElementException;

/**
 * Terminal flow operators and the markers of the shared-flow buffer. No body suspends in this
 * build, so first and firstOrNull collect straight through.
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

    /** Returns the first value of the flow, or throws when it ends empty. */
    public static Object first(Object flow, Continuation continuation) {
        Object value = collectFirst(flow, NullSurrogateKt.NULL, continuation);
        if (value == NullSurrogateKt.NULL) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return value;
    }

    /** Returns the first value of the flow, or null when it ends empty. */
    public static Object firstOrNull(Object flow, Continuation continuation) {
        return collectFirst(flow, null, continuation);
    }

    // The emitter's own abort ends collection normally; any other abort belongs to an outer flow.
    private static Object collectFirst(Object flow, Object none, Continuation continuation) {
        ObjectRef ref = new ObjectRef();
        ref.element = none;
        AbortingEmitter emitter = new AbortingEmitter(ref, 0);
        try {
            ((FlowBody) flow).collect(emitter, continuation);
        } catch (AbortFlowException e) {
            if (e.owner != emitter) {
                throw e;
            }
        }
        return ref.element;
    }

    public static Object reduce(Object flow, Object operation, Continuation continuation) {
        throw new UnsupportedOperationException("flow reduce is not part of this build");
    }

    public static Object emitAll(Object collector, Object channel, boolean consume, Continuation continuation) {
        throw new UnsupportedOperationException("channel flows are not part of this build");
    }
}
