/*
 * Shows hand images from the emoji_hand/ asset folder, with one hands_item_list cell per file
 * name. Binding decodes the asset through FileUtils and loads the Bitmap with Glide. A tap decodes
 * the same asset again and hands it to EmojiHandFragment's static listener. Nothing happens on a
 * tap while that listener is null.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiHandFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojihandAdapter extends RecyclerView.Adapter<EmojihandAdapter.ViewHolder> {
    Context mContext;
    /**
     * The constructor's list replaces this default and is kept by reference, so the item count
     * tracks it.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Shared by every tap handler and reassigned on each tap.
     */
    InputStream inputStream = null;

    public EmojihandAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }

    @NonNull
    @Override
    public EmojihandAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hands_item_list, parent, false);
        EmojihandAdapter.ViewHolder viewHolder = new EmojihandAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final EmojihandAdapter.ViewHolder holder, final int position) {
        InputStream stream = null;
        try {
            // An entry d.png opens emoji_hand/d.png. On IOException the trace is printed and
            // stream stays null when passed to the decoder.
            stream = mContext.getAssets().open("emoji_hand/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = FileUtils.decodeAndClose(stream);

        Glide.with(mContext).load(bmp).into(holder.emoji_hand);
        holder.emoji_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap is ignored until the fragment's static listener is set.
                if (EmojiHandFragment.mEmojiHandListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_hand/" + mListImages.get(position));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The listener receives a newly decoded Bitmap, not the one given to Glide.
                    EmojiHandFragment.mEmojiHandListner.onEmojiHandClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mListImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView emoji_hand;

        public ViewHolder(View itemView) {
            super(itemView);
            emoji_hand = itemView.findViewById(R.id.imgHands);
        }
    }

}
