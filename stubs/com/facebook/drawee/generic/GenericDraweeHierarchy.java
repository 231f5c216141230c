// Stand-in for com.facebook.drawee.generic.GenericDraweeHierarchy (Fresco). Fresco needs native
// image-pipeline libraries that cannot run on this host, so its drawee classes are stand-ins.
package com.facebook.drawee.generic;

import com.facebook.drawee.drawable.ScalingUtils;

/** How a drawee shows its image: here only the scale type. */
public final class GenericDraweeHierarchy {
    public final ScalingUtils.ScaleType actualImageScaleType;

    GenericDraweeHierarchy(ScalingUtils.ScaleType actualImageScaleType) {
        this.actualImageScaleType = actualImageScaleType;
    }
}
