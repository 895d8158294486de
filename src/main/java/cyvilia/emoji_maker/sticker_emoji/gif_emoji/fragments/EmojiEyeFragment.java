/*
 * Builds the shared horizontal picker row and fills it with the file names of the "emoji_eye"
 * assets folder through EmojiEyeAdapter. The listener is one static field for every instance, so
 * setmEmojiEyeListner replaces it for all of them, and the screen that set it last receives each
 * pick.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiEyeAdapter;

/**
 * Picker of the "emoji_eye" assets. EmojiEyeAdapter hands each pick to the static mEmojiEyeListner.
 */
public class EmojiEyeFragment extends Fragment {
    /**
     * Static, so it keeps the last listener set even after the fragment is destroyed.
     */
    public static EmojiEyeListner mEmojiEyeListner;

    public void setmEmojiEyeListner(EmojiEyeListner listner) {
        mEmojiEyeListner = listner;
    }

    public interface EmojiEyeListner {
        void onEmojiEyeClick(Bitmap eyeBitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // Only file names reach the adapter; an empty list leaves the row blank.
        view.setAdapter(new EmojiEyeAdapter(getContext(), AssetPicker.list(getContext(), "emoji_eye")));
        return view;
    }
}
