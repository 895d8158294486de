/*
 * Lists the eyebrow images found under the "emoji_eyebrow" asset folder and reports a selection.
 * Each bound row has its asset opened, decoded with FileUtils.decodeAndClose and shown by Glide in
 * an ImageView from eye_lid_item_list. Tapping the image decodes the same asset again and forwards
 * the Bitmap to the static EmojiEyebrowFragment.mEmojiEyebrowListner, but only if a listener has
 * been stored.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiEyebrowFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiEyebrowAdapter extends RecyclerView.Adapter<EmojiEyebrowAdapter.ViewHolder> {

    Context mContext;
    /**
     * Paths relative to "emoji_eyebrow/". The constructor keeps the given list rather than copying
     * it.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Written by each click handler before its stream is decoded.
     */
    InputStream inputStream;

    public EmojiEyebrowAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eye_lid_item_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // On an IOException the error is logged and the null stream still reaches decodeAndClose.
        InputStream stream;
        try {
            stream = mContext.getAssets().open("emoji_eyebrow/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            stream = null;
        }
        Bitmap bitmap = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bitmap).into(holder.emoji_eyelid);
        // A click reopens the file by the position recorded at bind time, so the listener gets a
        // separate Bitmap from the one on screen.
        holder.emoji_eyelid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens on a tap while the static listener field is null.
                if (EmojiEyebrowFragment.mEmojiEyebrowListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_eyebrow/" + mListImages.get(position));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    EmojiEyebrowFragment.mEmojiEyebrowListner.onEmojiEyebrowClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListImages.size();
    }

    /**
     * Inner, non-static holder caching the imgEyeLid view that onBindViewHolder fills and attaches
     * the click to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView emoji_eyelid;

        public ViewHolder(View view) {
            super(view);
            emoji_eyelid = view.findViewById(R.id.imgEyeLid);
        }
    }
}
