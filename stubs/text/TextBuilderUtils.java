// Stand-in for a string-builder helper of the Kotlin/AndroidX text utilities (invented name).
package text;

/** String builder helpers. */
public final class TextBuilderUtils {
    private TextBuilderUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
