// Stand-in for com.facebook.drawee.view.SimpleDraweeView (Fresco). Fresco needs native image-pipeline
// libraries that cannot run on this host, so this is a stand-in on android.widget.ImageView:
// setImageURI decodes asset:///, data: (base64) and content/file/resource URIs with BitmapFactory.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.io.InputStream;

/** An image view that loads its image from a URI. */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        if (hierarchy.actualImageScaleType != null) {
            setScaleType(hierarchy.actualImageScaleType.imageScaleType);
        }
    }

    /** Loads the image now; an image that cannot be read leaves the view empty. */
    @Override
    public void setImageURI(Uri uri) {
        Bitmap bitmap = null;
        try {
            if (uri == null) {
                bitmap = null;
            } else if ("data".equals(uri.getScheme())) {
                String data = uri.toString();
                byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                InputStream in = "asset".equals(uri.getScheme())
                        ? getContext().getAssets().open(uri.getPath().substring(1))
                        : getContext().getContentResolver().openInputStream(uri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }
}
