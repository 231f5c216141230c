// Stand-in for an obfuscated Kotlin runtime class (kotlin.reflect.KProperty) that SimpleRangeView's
// delegated properties are keyed by.
package i8;

/** A property handle passed to a property delegate. */
public final class c_2 {
}
