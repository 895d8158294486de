/*
 * Inflates the shared horizontal row from AssetPicker and fills it with the file names of the
 * "emoji_back" assets folder through EmojiBackAdapter. The listener lives in a static field, so
 * calling setmEmojiBackListner on any instance replaces it for all of them, and the last screen to
 * set it receives every pick.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiBackAdapter;

/**
 * Picker of the "emoji_back" assets. EmojiBackAdapter hands each pick to the static mEmojiBackListner.
 */
public class EmojiBackFragment extends Fragment {
    /**
     * Static, so it outlives the fragment and keeps the last listener set until it is replaced.
     */
    public static EmojiBackListner mEmojiBackListner;

    public void setmEmojiBackListner(EmojiBackListner listner) {
        mEmojiBackListner = listner;
    }

    public interface EmojiBackListner {
        void onEmojiBackClick(Bitmap bgBitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // Only file names reach the adapter; an empty folder gives an empty row.
        view.setAdapter(new EmojiBackAdapter(getContext(), AssetPicker.list(getContext(), "emoji_back")));
        return view;
    }
}
