// Stand-in for the App Set client's remote call body (Play services App Set, obfuscated name).
package v4;

/**
 * The body of an App Set ID call. The host makes no Play services calls.
 */
public final class h {
}
