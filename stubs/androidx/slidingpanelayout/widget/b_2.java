// Stand-in for an R8-merged kotlinx-coroutines flow collector (obfuscated name).
package androidx.slidingpanelayout.widget;

import kotlin.coroutines.Continuation;

/**
 * A transforming flow collector. Its body is not carried by this stand-in.
 */
public class b_2 {
    public Object m(Object value, Continuation continuation) {
        throw new UnsupportedOperationException("flow transforms are not part of this build");
    }
}
