// Stand-in for an R8-outlined string helper (invented name).
package a5;

/**
 * Concatenation helper.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the three parts in order and returns the builder's text. */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
