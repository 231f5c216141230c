// Stand-in for kotlinx.coroutines.flow.AbstractFlow (kotlinx-coroutines).
package operators;

import coroutines.Continuation;

/**
 * A flow operator. No operator body is carried by this stand-in.
 */
public abstract class FlowOperator {
    public Object collect(Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("flow operators are not part of this build");
    }
}
