/*
 * Holder for one SimpleDraweeView, with no logic of its own.
 */
package app.calendar.ui;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageViewHolder {
    public SimpleDraweeView imageView;
}
