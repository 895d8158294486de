/*
 * Shows the image files from the app's "emoji" asset folder as a list and reports which one the
 * user taps. Binding a row opens its file from assets, decodes it with FileUtils.decodeAndClose
 * and has Glide show the Bitmap in the row's ImageView. A tap opens and decodes the same file
 * again, then passes the new Bitmap to the listener in the static
 * EmojiFragment.mEmojiAdapterListner field, but only if a listener has been stored there.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    Context mContext;
    /**
     * Holds file names relative to "emoji/". The constructor replaces this empty default with the
     * caller's list by reference, so the caller's later edits appear once the adapter is notified.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Written only by click handlers. Each tap on any row overwrites it with that tap's stream.
     */
    InputStream inputStream;

    public EmojiAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // If the asset is missing or unreadable, the error is logged and stream stays null. The
        // null is still handed to decodeAndClose.
        InputStream stream;
        try {
            stream = mContext.getAssets().open("emoji/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            stream = null;
        }
        Bitmap bitmap = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bitmap).into(holder.emoji_img);
        // position is fixed when the row is bound. A later tap reopens whatever file name held
        // that index at bind time.
        holder.emoji_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps do nothing until a listener has been stored in the static field.
                if (EmojiFragment.mEmojiAdapterListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji/" + mListImages.get(position));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    EmojiFragment.mEmojiAdapterListner.onEmojiclick(FileUtils.decodeAndClose(inputStream));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so an empty list shows no rows.
        return mListImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView emoji_img;

        public ViewHolder(View view) {
            super(view);
            emoji_img = view.findViewById(R.id.imgEmoji);

        }
    }

}
