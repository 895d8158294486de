/*
 * Displays the eye images from the "emoji_eye" asset folder and passes the one the user picks to a
 * listener. Binding opens the row's asset, decodes it through FileUtils.decodeAndClose and lets
 * Glide show the Bitmap. A click opens and decodes that asset once more and gives the Bitmap to
 * the static EmojiEyeFragment.mEmojiEyeListner, as long as that field is set.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiEyeFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EmojiEyeAdapter extends RecyclerView.Adapter<EmojiEyeAdapter.ViewHolder> {

    Context mContext;
    /**
     * Names of files under "emoji_eye/". The constructor replaces this default with the caller's
     * own list.
     */
    ArrayList<String> mListImages = new ArrayList<>();
    /**
     * Overwritten on every click by whichever row was tapped.
     */
    InputStream inputStream;

    public EmojiEyeAdapter(Context mContext, ArrayList<String> mListImages) {
        this.mContext = mContext;
        this.mListImages = mListImages;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eye_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // If opening the asset throws, the trace is printed and stream becomes null before being
        // decoded anyway.
        InputStream stream;
        try {
            stream = mContext.getAssets().open("emoji_eye/" + mListImages.get(position));
        } catch (IOException e) {
            e.printStackTrace();
            stream = null;
        }
        Bitmap bitmap = FileUtils.decodeAndClose(stream);
        Glide.with(mContext).load(bitmap).into(holder.emoji_eye);
        // position is final and taken at bind time. The handler reads the list again at that index
        // rather than reusing the bound Bitmap.
        holder.emoji_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only has an effect once some listener sits in the static field.
                if (EmojiEyeFragment.mEmojiEyeListner != null) {
                    try {
                        inputStream = mContext.getAssets().open("emoji_eye/" + mListImages.get(position));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    EmojiEyeFragment.mEmojiEyeListner.onEmojiEyeClick(FileUtils.decodeAndClose(inputStream));

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListImages.size();
    }

    /**
     * Non-static inner holder, so it keeps a reference to the enclosing adapter. Its emoji_eye
     * field is public, unlike the other holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView emoji_eye;

        public ViewHolder(View view) {
            super(view);
            emoji_eye = view.findViewById(R.id.imgEye);
        }
    }
}
