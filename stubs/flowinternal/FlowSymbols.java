// Stand-in for kotlinx.coroutines.flow.internal.NullSurrogateKt and AbstractSharedFlowKt (kotlinx-coroutines).
package flowinternal;

import coroutines.Continuation;

/**
 * Shared marker values of the flow internals.
 */
public final class FlowSymbols {
    /** Stands for "no value yet", so that an emitted null can be told apart. */
    public static final Object NULL = new Object();
    public static final Continuation[] EMPTY_RESUMES = new Continuation[0];

    private FlowSymbols() {
    }
}
