// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (kotlinx-coroutines).
package app.flow;

import com.google.android.gms.internal.ads.al1;

import kotlin.coroutines.Continuation;

/**
 * A state flow. Collection is not carried by this stand-in.
 */
public class ValueStateFlow extends al1 {
    public Object collect(Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("state flows are not part of this build");
    }
}
