// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot (kotlinx-coroutines).
package flowinternal;

import com.google.android.gms.internal.ads.al1;

import coroutines.Continuation;

/**
 * A collector slot of a shared flow.
 */
public abstract class AbstractSlot {
    public abstract boolean tryAcquire(al1 flow);

    /**
     * Frees the slot and returns the continuations that may resume now.
     */
    public abstract Continuation[] release(al1 flow);
}
