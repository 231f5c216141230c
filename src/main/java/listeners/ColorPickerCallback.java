package listeners;

/**
 * Receives the colour picked in the theme editor. The picker dialog reports through
 * ColorSelectedListener, so this is the same callback under the home screen's name.
 */
public interface ColorPickerCallback extends ColorSelectedListener {
}
