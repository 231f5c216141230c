// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (Kotlin runtime).
package continuation;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

/**
 * Base of the generated suspend frames. Each frame keeps its own label, result and saved locals;
 * this base keeps the caller's continuation and resumes it once the frame completes.
 */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * Runs the frame again from its saved state. A frame that suspends again is resumed later by
     * whatever it waits on; a finished frame hands its value to the caller.
     */
    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
