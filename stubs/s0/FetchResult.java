// Stand-in for a task result of androidx concurrent futures (invented name).
package s0;

/**
 * A finished fetch: status 0 with a value, any other status a failure.
 */
public final class FetchResult {
    public int status;
    public Object value;
}
