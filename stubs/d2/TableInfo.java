// Stand-in for androidx.room.util.TableInfo (androidx room, invented name).
package d2;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A table schema: name, columns by name, foreign keys and indices.
 */
public final class TableInfo {
    public final String name;
    public final Map columns;
    public final Set foreignKeys;
    public final Set indices;

    public TableInfo(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TableInfo)) {
            return false;
        }
        TableInfo table = (TableInfo) other;
        // Here a null index set matches only null. Room's TableInfo skips comparing indices when
        // either side is null.
        return this.name.equals(table.name) && this.columns.equals(table.columns)
                && this.foreignKeys.equals(table.foreignKeys) && Objects.equals(this.indices, table.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.columns, this.foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + this.name + "', columns=" + this.columns + ", foreignKeys=" + this.foreignKeys + ", indices=" + this.indices + "}";
    }
}
