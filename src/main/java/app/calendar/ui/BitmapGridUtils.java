package app.calendar.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Holds only static members and is abstract, so it is never instantiated.
 */
public abstract class BitmapGridUtils {
    /** Empty int value */
    public static final int NONE = 0;

    // Bitmap storage URI
    private static final Uri EXTERNAL_CONTENT_URI =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Combine 4 bitmaps into 2x2 grid.
     */
    public static Bitmap combine2x2(Bitmap topLeft, Bitmap topRight, Bitmap bottomLeft, Bitmap bottomRight) {
        // The canvas is twice the wider top tile by twice the taller left tile. For example,
        // 100x80 and 120x80 tops give 240x160. Tile offsets come from the left tiles' sizes, and
        // both bottom tiles start below the top-left one. A null tile throws.
        Bitmap result = Bitmap.createBitmap(Math.max(topLeft.getWidth(), topRight.getWidth()) * 2,
                Math.max(topLeft.getHeight(), bottomLeft.getHeight()) * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(topLeft, 0, 0, null);
        canvas.drawBitmap(topRight, topLeft.getWidth(), 0, null);
        canvas.drawBitmap(bottomLeft, 0, topLeft.getHeight(), null);
        canvas.drawBitmap(bottomRight, bottomLeft.getWidth(), topLeft.getHeight(), null);
        return result;
    }
}
