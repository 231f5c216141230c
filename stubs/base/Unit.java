// Stand-in for kotlin.Unit (Kotlin runtime).
package base;

/**
 * The single value of a function that returns nothing.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
