// Stand-in for an R8-merged kotlinx-coroutines flow collector (obfuscated name).
package androidx.slidingpanelayout.widget;

import kotlin.coroutines.Continuation;

/**
 * A catching flow collector. Its body is not carried by this stand-in.
 */
public class c_2 {
    public Object a(Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("flow catch is not part of this build");
    }
}
