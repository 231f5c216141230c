// Stand-in for kotlinx.coroutines.internal.SystemPropsKt (kotlinx-coroutines).
package props;

/**
 * Reads tuning values from system properties.
 */
public final class SystemProps {
    private SystemProps() {
    }

    /**
     * Returns the property as an int, or the default when it is unset or not a number. A value
     * outside minValue..maxValue throws.
     */
    public static int systemProp(String propertyName, int defaultValue, int minValue, int maxValue) {
        int value = Integer.getInteger(propertyName, defaultValue);
        if (value < minValue || value > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + "'");
        }
        return value;
    }
}
