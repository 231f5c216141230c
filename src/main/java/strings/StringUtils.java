package strings;

/**
 * Small string helpers.
 */
public final class StringUtils {

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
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
