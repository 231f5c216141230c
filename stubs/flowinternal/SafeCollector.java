// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (kotlinx-coroutines).
package flowinternal;

/**
 * The collector wrapper an operator hands to its body.
 */
public final class SafeCollector {
}
