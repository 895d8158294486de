/*
 * Holds the preview ImageView of one grid cell. It is looked up by id once, when the holder is
 * created, so StickerPreviewAdapter can size and fill it without further lookups.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

public class StickerPreviewViewHolder extends RecyclerView.ViewHolder {
    public ImageView stickerPreviewView;

    StickerPreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        stickerPreviewView = itemView.findViewById(R.id.sticker_preview);
    }
}
