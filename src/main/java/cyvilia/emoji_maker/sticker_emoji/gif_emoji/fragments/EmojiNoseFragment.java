/*
 * Shows the "emoji_nose" items from AssetPicker in a RecyclerView with an EmojiNoseAdapter; a
 * picked nose bitmap reaches the EmojiNoseListner set most recently.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiNoseAdapter;

/**
 * Picker of the "emoji_nose" assets. EmojiNoseAdapter hands each pick to the static mEmojiNoseListner.
 */
public class EmojiNoseFragment extends Fragment {
    /**
     * Static, so every instance shares one listener, kept after the fragment is gone until a
     * setter replaces it.
     */
    public static EmojiNoseListner mEmojiNoseListner;

    public void setmEmojiNoseListner(EmojiNoseListner listner) {
        mEmojiNoseListner = listner;
    }

    public interface EmojiNoseListner {
        void onEmojiNoseClick(Bitmap nose);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // The name is passed twice, to AssetPicker.list and to the adapter; change both together.
        view.setAdapter(new EmojiNoseAdapter(getContext(), AssetPicker.list(getContext(), "emoji_nose"), "emoji_nose"));
        return view;
    }
}
