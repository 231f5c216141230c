// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (Kotlin runtime).
package continuation;

import coroutines.Continuation;

/**
 * Base of the generated suspend frames. Each frame keeps its own label, result and saved locals;
 * invokeSuspend runs it again from them.
 */
public abstract class ContinuationImpl implements Continuation {
    public ContinuationImpl(Continuation completion) {
    }

    public abstract Object invokeSuspend(Object result);
}
