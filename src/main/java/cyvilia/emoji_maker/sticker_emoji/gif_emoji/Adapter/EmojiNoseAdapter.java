/*
 * Shows nose images from the emoji_nose/ asset folder in a list, with one cell per file name.
 * Binding opens the asset, decodes it to a Bitmap through FileUtils and gives it to Glide. Tapping
 * the cell decodes the asset again and passes that Bitmap to EmojiNoseFragment's static listener,
 * if one is set. Apart from the folder, listener and field names, the flow matches the lips
 * adapter.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiNoseFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiNoseAdapter extends RecyclerView.Adapter<EmojiNoseAdapter.ViewHolder> {

    Context mContext;
    /**
     * Stored by reference from the constructor; getItemCount reads its current size.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * One field shared by all tap handlers and reassigned on every tap.
     */
    InputStream inputStream = null;
    String name;

    public EmojiNoseAdapter(Context mContext, ArrayList<String> mListImages, String name) {
        this.mContext = mContext;
        this.mListImages = mListImages;
        this.name = name;
    }

    @NonNull
    @Override
    public EmojiNoseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the lips cell layout, so the ImageView is looked up by R.id.imgLips.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lips_item_list, parent, false);
        EmojiNoseAdapter.ViewHolder viewHolder = new EmojiNoseAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        InputStream stream = null;
        try {
            // The asset path is the folder plus the entry, so b.png opens emoji_nose/b.png. A
            // failed open prints the trace and leaves stream null.
            stream = mContext.getAssets().open("emoji_nose/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmp = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bmp).into(holder.emoji_nose);
        holder.emoji_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set on the fragment, a tap has no effect.
                if (EmojiNoseFragment.mEmojiNoseListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_nose/" + mListImages.get(position));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Decodes the asset a second time instead of reusing bmp from the bind.
                    EmojiNoseFragment.mEmojiNoseListner.onEmojiNoseClick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.mListImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView emoji_nose;

        public ViewHolder(View itemView) {
            super(itemView);
            emoji_nose = itemView.findViewById(R.id.imgLips);
        }
    }

}
