// Stand-in for kotlinx.coroutines.Job (kotlinx-coroutines).
package runtime;

/**
 * A cancellable piece of background work.
 */
public interface Job {
}
