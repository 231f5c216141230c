package listeners;

/**
 * Receives the colour picked in the colour picker dialog.
 */
public interface ColorSelectedListener {
    void onColorSelected(int color);
}
