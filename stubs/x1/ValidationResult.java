// Stand-in for androidx.room.RoomOpenHelper.ValidationResult (androidx room, invented name).
package x1;

/**
 * Whether a stored table matches its expected schema, and why not.
 */
public final class ValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
