package picker;

/**
 * Told the position of the item picked in a spinner (MaterialSpinner.onItemSelectedListener).
 */
public interface OnItemPickedListener {
    void onItemSelected(int position);
}
