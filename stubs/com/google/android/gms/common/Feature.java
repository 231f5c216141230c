// Stand-in for com.google.android.gms.common.Feature (Play services base).
package com.google.android.gms.common;

/**
 * A named, versioned Play services capability.
 */
public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
