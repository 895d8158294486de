/*
 * Lists the images in the "emoji_back" asset folder and reports a tapped one as a freshly decoded
 * Bitmap. Binding opens the row's file, decodes it through FileUtils.decodeAndClose and lets Glide
 * place the Bitmap in the row's ImageView. A click repeats the open-and-decode step and passes the
 * result to the static EmojiBackFragment.mEmojiBackListner, provided that field is not null.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiBackFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiBackAdapter extends RecyclerView.Adapter<EmojiBackAdapter.ViewHolder> {

    Context mContext;
    /**
     * File names under "emoji_back/". The constructor swaps in the caller's list itself, not a
     * copy.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Shared by all row click handlers. Each click stores its newly opened stream here before
     * decoding.
     */
    InputStream inputStream;

    public EmojiBackAdapter( Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faces_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // An IOException is printed and stream is set to null. decodeAndClose still receives it
        // either way.
        InputStream stream;
        try {
            stream = mContext.getAssets().open("emoji_back/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            stream = null;
        }
        Bitmap bitmap = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bitmap).into(holder.emoji_back);
        // The click decodes a new Bitmap instead of reusing the one already shown, so every tap
        // hands the listener its own instance.
        holder.emoji_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener stored in the static field, a tap is ignored.
                if (EmojiBackFragment.mEmojiBackListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_back/" + mListImages.get(position));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    EmojiBackFragment.mEmojiBackListner.onEmojiBackClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListImages.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. It caches the
     * image view found in faces_item_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView emoji_back;

        public ViewHolder(View view) {
            super(view);
            emoji_back = view.findViewById(R.id.imgFaces);
        }
    }
}
