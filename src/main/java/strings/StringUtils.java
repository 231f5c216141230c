package strings;

/**
 * Small string helpers.
 */
public final class StringUtils {

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAll(StringBuilder builder, Object first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * The consent SDK's privacy-options status name as a 1-based index: UNKNOWN (or anything
     * else) 1, NOT_REQUIRED 2, REQUIRED 3.
     */
    public static int statusIndex(String status) {
        if ("REQUIRED".equals(status)) {
            return 3;
        }
        return "NOT_REQUIRED".equals(status) ? 2 : 1;
    }
}
