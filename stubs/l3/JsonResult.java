// Stand-in for the Google Mobile Ads SDK's parsed JSON value holder (invented name).
package l3;

/**
 * Holds a parsed JSON map, or an empty list for empty input.
 */
public final class JsonResult {
    public final Object value;

    public JsonResult(Object value) {
        this.value = value;
    }
}
