/*
 * Lists text emoji images from the emoji_text/ asset folder, with one emoji_text_item cell per
 * file name. Each bind decodes the named asset through FileUtils and loads the Bitmap into the
 * cell with Glide. A tap decodes the asset again and sends it to EmojiTextFragment's static
 * listener when that listener is not null.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiTextFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiTextAdapter extends RecyclerView.Adapter<EmojiTextAdapter.ViewHolder> {
    Context mContext;
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Shared among all cells' tap handlers and replaced on each tap.
     */
    InputStream inputStream = null;

    public EmojiTextAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }

    @Override
    public EmojiTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emoji_text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojiTextAdapter.ViewHolder holder, final int position) {
        InputStream stream = null;
        try {
            // For an entry c.png this opens emoji_text/c.png. If the open throws, the trace is
            // printed and a null stream reaches the decoder.
            stream = mContext.getAssets().open("emoji_text/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bmp).into(holder.text_emoji_img);

        // Each bind sets a fresh handler, replacing any handler from the view's earlier position.
        holder.text_emoji_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmojiTextFragment.mEmojiTextListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_text/" + mListImages.get(position));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    EmojiTextFragment.mEmojiTextListner.onEmojiTextClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the live size of the list passed to the constructor.
        return this.mListImages.size();
    }

    /**
     * A static nested class, so holders keep no reference to the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView text_emoji_img;

        public ViewHolder(View itemView) {
            super(itemView);
            text_emoji_img = itemView.findViewById(R.id.imgEmojiText);
        }
    }
}
