// Stand-in for com.facebook.drawee.generic.GenericDraweeHierarchyBuilder (Fresco). Fresco needs
// native image-pipeline libraries that cannot run on this host, so its drawee classes are stand-ins.
package com.facebook.drawee.generic;

import android.content.res.Resources;

import com.facebook.drawee.drawable.ScalingUtils;

/** Builds a GenericDraweeHierarchy. */
public final class GenericDraweeHierarchyBuilder {
    ScalingUtils.ScaleType actualImageScaleType;

    GenericDraweeHierarchyBuilder() {
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder();
    }

    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(actualImageScaleType);
    }
}
