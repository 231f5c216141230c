// Stand-in for a named text entry of emoji2 / ICU data (invented name).
package unicodedata;

/**
 * A name with its text.
 */
public final class NamedEntry {
    public Object name;
    public String value;
}
