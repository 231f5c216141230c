// Stand-in for kotlinx.coroutines.DisposableHandle (kotlinx-coroutines).
package runtime;

/**
 * A registration that can be undone.
 */
public interface DisposableHandle {
    void dispose();
}
