// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlow (kotlinx-coroutines).
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * A flow that collects into a producer scope. Not carried by this stand-in.
 */
public class StateFlowCollector {
    public Object collectTo(Object scope, Continuation continuation) {
        throw new UnsupportedOperationException("channel flows are not part of this build");
    }
}
