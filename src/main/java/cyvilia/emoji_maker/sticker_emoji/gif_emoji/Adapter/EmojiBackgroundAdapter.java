/*
 * Shows the background images stored under the "emoji_bg" asset folder and hands a tapped one to a
 * listener. For each bound row it opens the asset, decodes it with FileUtils.decodeAndClose and
 * has Glide display the Bitmap. On a tap it opens and decodes the file again and calls the
 * listener kept in the static EmojiBackgroundFragment.mEmojiBackgroundListner, if one is set.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiBackgroundFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiBackgroundAdapter extends RecyclerView.Adapter<EmojiBackgroundAdapter.ViewHolder> {

    /**
     * Asset names relative to "emoji_bg/". It stays empty when the no-argument constructor is
     * used.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    InputStream inputStream;
    Context mContext;

    /**
     * Leaves mContext null and the list empty. getItemCount then returns 0, so no row is ever
     * bound and the null context is never read.
     */
    public EmojiBackgroundAdapter() {

    }


    /**
     * Keeps the caller's list by reference, so later additions to it show once the adapter is told
     * to refresh.
     */
    public EmojiBackgroundAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_bg_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A failed open is logged and leaves stream null, and that null still goes to
        // decodeAndClose.
        InputStream stream;
        try {
            stream = mContext.getAssets().open("emoji_bg/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            stream = null;
        }
        Bitmap bitmap = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bitmap).into(holder.emoji_bg);
        // Captures the bind-time position. The click opens the file that was at that index when
        // the row was bound.
        holder.emoji_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No listener in the static field means the tap has no effect.
                if (EmojiBackgroundFragment.mEmojiBackgroundListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_bg/" + mListImages.get(position));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The background screen receives its own newly decoded Bitmap, separate from
                    // the one Glide is showing.
                    EmojiBackgroundFragment.mEmojiBackgroundListner.onEmojiBackgroundClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView emoji_bg;

        public ViewHolder(View view) {
            super(view);
            emoji_bg = view.findViewById(R.id.imgbg);
        }
    }
}
