/*
 * Shows the lip images stored as app assets under emoji_lips/, with one cell per file name in the
 * list. Each bind opens that asset, decodes it into a Bitmap through FileUtils and hands the
 * Bitmap to Glide for the cell's ImageView. A tap opens and decodes the same asset again and
 * passes the result to the static listener on EmojiLipsFragment. While that listener is null, a
 * tap does nothing.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiLipsFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiLipsAdapter extends RecyclerView.Adapter<EmojiLipsAdapter.ViewHolder> {

    Context mContext;
    /**
     * Names relative to emoji_lips/. The constructor stores the caller's list itself rather than a
     * copy, so later changes to that list change the item count.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Shared by every cell's tap handler; each tap overwrites it with a newly opened stream before
     * decoding.
     */
    InputStream inputStream = null;
    String name;

    public EmojiLipsAdapter(Context mContext, ArrayList<String> mListImages, String name) {
        this.mContext = mContext;
        this.mListImages = mListImages;
        this.name = name;
    }

    @NonNull
    @Override
    public EmojiLipsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lips_item_list, parent, false);
        EmojiLipsAdapter.ViewHolder viewHolder = new EmojiLipsAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final EmojiLipsAdapter.ViewHolder holder, final int position) {
        InputStream stream = null;
        try {
            // For an entry a.png this opens emoji_lips/a.png. On IOException the trace is printed
            // and a null stream goes on to the decoder.
            stream = mContext.getAssets().open("emoji_lips/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = FileUtils.decodeAndClose(stream);

        Glide.with(mContext).load(bmp).into(holder.emoji_lips);
        // Setting a listener on each bind replaces the one left from the view's earlier use.
        holder.emoji_lips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmojiLipsFragment.mEmojiLipsListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_lips/" + mListImages.get(position));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The asset is decoded a second time here rather than reusing the Bitmap shown
                    // in the cell.
                    EmojiLipsFragment.mEmojiLipsListner.onEmojiLipsClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.mListImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView emoji_lips;

        public ViewHolder(View itemView) {
            super(itemView);
            emoji_lips = itemView.findViewById(R.id.imgLips);
        }
    }

}
