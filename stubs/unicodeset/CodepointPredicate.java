// Stand-in for a code point filter of emoji2 / ICU data (invented name).
package unicodeset;

/**
 * Tells whether a code point belongs to a set.
 */
public interface CodepointPredicate {
    boolean isCodepointInPrimaryRange(int codePoint);
}
