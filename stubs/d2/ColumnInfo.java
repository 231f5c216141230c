// Stand-in for androidx.room.util.TableInfo.Column (androidx room, invented name).
package d2;

import java.util.Objects;

/**
 * One column of a table schema. Equal when name, type, primary-key position and not-null agree.
 */
public final class ColumnInfo {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;

    public ColumnInfo(int primaryKeyPosition, int createdFrom, String name, String type, Object defaultValue, boolean notNull) {
        this.primaryKeyPosition = primaryKeyPosition;
        this.name = name;
        this.type = type;
        this.notNull = notNull;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColumnInfo)) {
            return false;
        }
        ColumnInfo column = (ColumnInfo) other;
        // Compares the raw type string and ignores default values. Room's Column compares type
        // affinity and, in some cases, default values.
        return this.name.equals(column.name) && Objects.equals(this.type, column.type)
                && this.notNull == column.notNull && this.primaryKeyPosition == column.primaryKeyPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.type, this.notNull, this.primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + this.name + "', type='" + this.type + "', notNull=" + this.notNull + ", primaryKeyPosition=" + this.primaryKeyPosition + "}";
    }
}
