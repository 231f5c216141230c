/*
 * Holds one search_event_item row's views. The constructor only passes the root view to
 * RecyclerView.ViewHolder, and SearchEventAdapter.onCreateViewHolder fills every field right after
 * creating the holder.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.colindodd.toggleimagebutton.ToggleImageButton;

public final class SearchEventViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public TextView descText;
    /**
     * Fresco drawee view, so setImageURI can load asset URIs.
     */
    public SimpleDraweeView iconImage;
    public TextView iconText;
    public ToggleImageButton favoriteButton;
    public ImageView optionImage;
    public TextView statusText;
    public ImageView deleteImage;
    public ImageView copyImage;
    public ImageView shareImage;
    public ImageView notificationImage;
    /**
     * Holds the date header; hidden outside search results.
     */
    public RelativeLayout headerLayout;

    public SearchEventViewHolder(View view) {
        super(view);
    }
}
