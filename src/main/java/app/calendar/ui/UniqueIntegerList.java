package app.calendar.ui;

import java.util.LinkedList;

/** A {@link LinkedList} that rejects duplicate {@link Integer} additions. */
public final class UniqueIntegerList extends java.util.LinkedList<Integer> {

    @Override
    public final boolean add(Integer value) {
        // contains scans the whole list, so each add costs O(n).
        if (contains(value)) {
            return false;
        }
        return super.add(value);
    }

}
