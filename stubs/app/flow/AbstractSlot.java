// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot (kotlinx-coroutines), whose
// allocateLocked/freeLocked the app/flow slots override as tryAcquire/release.
package app.flow;

import com.google.android.gms.internal.ads.al1;

import kotlin.coroutines.Continuation;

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
