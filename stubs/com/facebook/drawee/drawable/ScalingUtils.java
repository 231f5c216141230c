// Stand-in for com.facebook.drawee.drawable.ScalingUtils (Fresco). Fresco needs native image-pipeline
// libraries that cannot run on this host, so its drawee classes are stand-ins on ImageView.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

/** Scale types of a drawee. */
public final class ScalingUtils {
    private ScalingUtils() {
    }

    /** How the image fits the view; mapped to the ImageView scale type. */
    public static final class ScaleType {
        public static final ScaleType FIT_START = new ScaleType(ImageView.ScaleType.FIT_START);

        public final ImageView.ScaleType imageScaleType;

        ScaleType(ImageView.ScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
        }
    }
}
