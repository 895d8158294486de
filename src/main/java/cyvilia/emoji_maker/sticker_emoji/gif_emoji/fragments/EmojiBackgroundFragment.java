/*
 * Fills the shared horizontal picker row with the file names of the "emoji_bg" assets folder and
 * gives them to EmojiBackgroundAdapter. Picks go to the static listener, which
 * setmEmojiBackgroundListner replaces for every instance at once, so whichever screen set it last
 * receives the choice.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiBackgroundAdapter;

/**
 * Picker of the "emoji_bg" assets. EmojiBackgroundAdapter hands each pick to the static mEmojiBackgroundListner.
 */
public class EmojiBackgroundFragment extends Fragment {
    /**
     * Static, so it stays set after the fragment is gone and until another listener replaces it.
     */
    public static EmojiBackgroundListner mEmojiBackgroundListner;

    public void setmEmojiBackgroundListner(EmojiBackgroundListner listner) {
        mEmojiBackgroundListner = listner;
    }

    public interface EmojiBackgroundListner {
        void onEmojiBackgroundClick(Bitmap bitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // Only file names reach the adapter; an unreadable or empty folder leaves the row blank.
        view.setAdapter(new EmojiBackgroundAdapter(getContext(), AssetPicker.list(getContext(), "emoji_bg")));
        return view;
    }
}
