/*
 * Looks up every view of a pack-list row once, when the holder is made, so binding a row only
 * fills these fields instead of searching the view tree again.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

/**
 * The views of one row of the pack list.
 */
public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView publisherView;
    public TextView titleView;
    public View container;
    public LinearLayout imageRowView;
    public ImageView packimage;
    public ImageView addButton;
    public ImageView shareButton;

    StickerPackListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // container is the row's root view itself, not a child found by id.
        container = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        packimage = itemView.findViewById(R.id.pack_image);
        addButton = itemView.findViewById(R.id.add_button);
        shareButton = itemView.findViewById(R.id.share_button);
    }
}
