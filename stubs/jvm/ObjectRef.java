// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (Kotlin runtime).
package jvm;

/**
 * A mutable box for a local variable captured by a lambda.
 */
public final class ObjectRef {
    public Object element;
}
