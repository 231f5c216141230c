// Stand-in for kotlinx.coroutines.flow.internal.AbortFlowException (kotlinx-coroutines).
package flowinternal;

import app.flow.AbortingEmitter;

import java.util.concurrent.CancellationException;

/**
 * Thrown by an emitter to stop collection early. owner tells the catcher whose abort it is.
 */
public final class AbortFlowException extends CancellationException {
    public final AbortingEmitter owner;

    public AbortFlowException(AbortingEmitter owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
