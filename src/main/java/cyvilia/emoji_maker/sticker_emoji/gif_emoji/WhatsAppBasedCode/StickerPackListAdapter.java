/*
 * Binds each StickerPack to a list row. A row shows the pack title, a row of preview images capped
 * by maxNumberOfStickersInARow, an add button that forwards to the host's listener, and a share
 * button that zips the pack through DataArchiver. Tapping the row opens StickerPackDetailsActivity
 * with the pack identifier. The cap starts at 0, so no previews are drawn until
 * setMaxNumberOfStickersInARow is called. That call rebinds every row only when the value actually
 * changes.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.DataArchiver;

import java.util.List;

public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackListItemViewHolder> {
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    private List<StickerPack> stickerPacks;
    /**
     * Preview cap per row; it stays 0 until the host sets it, and at 0 the preview loop never
     * runs.
     */
    private int maxNumberOfStickersInARow;

    StickerPackListAdapter(List<StickerPack> stickerPacks, OnAddButtonClickedListener onAddButtonClickedListener) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
    }

    @NonNull
    @Override
    public StickerPackListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item, parent, false);
        return new StickerPackListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerPackListItemViewHolder holder, final int position) {
        final StickerPack pack = stickerPacks.get(position);
        // Taken from a view of the holder, so it is the context used to inflate preview images and
        // to build the share archive.
        final Context context = holder.publisherView.getContext();
        holder.titleView.setText(pack.name);

        holder.container.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", pack.identifier);
            v.getContext().startActivity(intent);

        });
        // A recycled holder still carries the previews of the pack it showed before, so they are
        // cleared before new ones are added.
        holder.imageRowView.removeAllViews();

        // The row shows the lesser of the cap and the pack size; with a cap of 4, a pack of 2
        // stickers shows 2 and a pack of 10 shows 4.
        int max = Math.min(maxNumberOfStickersInARow, pack.getStickers().size());
        for (int i = 0; i < max; i++) {
            final ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.sticker_pack_list_item_image, holder.imageRowView, false);
            image.setImageURI(pack.getSticker(i).getUri());
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Spreads the spare row width over the gaps between the cap's worth of images, using
            // integer division. For example, a 400 px row with a cap of 4 and an 80 px preview
            // gives (400 - 320) / 3 = 26, and margins of 2 + 2 leave 22 px of extra right margin.
            final int padding = (((holder.imageRowView.getMeasuredWidth() - maxNumberOfStickersInARow * holder.imageRowView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)) / (maxNumberOfStickersInARow - 1)) - layoutParams.leftMargin - layoutParams.rightMargin);
            // The last image gets no extra margin so the space falls only between images, and a
            // zero or negative result leaves the inflated margins untouched.
            if (i != max - 1 && padding > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + padding, layoutParams.bottomMargin);
                image.setLayoutParams(layoutParams);
            }
            holder.imageRowView.addView(image);
            // This runs only when the loop draws at least one preview, and it always shows the
            // pack's first sticker.
            holder.packimage.setImageURI(pack.getSticker(0).getUri());
        }
        setAddButtonAppearance(holder.addButton, pack);

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataArchiver.createZipFileFromStickerPack(pack, context);

            }
        });

    }

    /**
     * Sets the add icon and routes its clicks to the listener with the pack bound at this
     * position.
     */
    private void setAddButtonAppearance(ImageView button, final StickerPack stickerPack) {
        button.setImageResource(R.drawable.ic_baseline_add_circle_24);
        button.setOnClickListener(v -> onAddButtonClickedListener.onAddButtonClicked(stickerPack));
        TypedValue rowButtonBackgroundAsset = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute to a resource id, so the button
        // gets the current theme's press feedback.
        button.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, rowButtonBackgroundAsset, true);
        button.setBackgroundResource(rowButtonBackgroundAsset.resourceId);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    void setMaxNumberOfStickersInARow(int maxNumberOfStickersInARow) {
        // The equality check skips a full rebind of every row when the same cap is set again.
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to react when a row's add button is tapped.
     */
    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPack pack);
    }
}
