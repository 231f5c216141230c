// Stand-in for an R8-merged range-label lambda (me.bendik.simplerangeview OnRangeLabelsListener, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Labels the positions of a year range: position 0 is startYear, 1 the next year and so on. The
 * kind argument names the merged lambda; this app uses only the year labels (11).
 */
public final class r9 {
    public final int startYear;

    public r9(int startYear, int kind) {
        this.startYear = startYear;
    }

    public String getLabelTextForPosition(int position) {
        return String.valueOf(this.startYear + position);
    }
}
