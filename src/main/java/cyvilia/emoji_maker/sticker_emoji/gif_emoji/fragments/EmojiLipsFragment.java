/*
 * Puts the "emoji_lips" items from AssetPicker into a RecyclerView with an EmojiLipsAdapter; a
 * picked lips bitmap goes to the static EmojiLipsListner last set.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiLipsAdapter;

/**
 * Picker of the "emoji_lips" assets. EmojiLipsAdapter hands each pick to the static mEmojiLipsListner.
 */
public class EmojiLipsFragment extends Fragment {
    /**
     * Static, so all instances share it and it outlives the fragment until a setter replaces it.
     */
    public static EmojiLipsListner mEmojiLipsListner;

    public void setmEmojiLipsListner(EmojiLipsListner listner) {
        mEmojiLipsListner = listner;
    }

    public interface EmojiLipsListner {
        void onEmojiLipsClick(Bitmap lipsBitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // The same name goes both to AssetPicker.list and to the adapter, so the two must change
        // together.
        view.setAdapter(new EmojiLipsAdapter(getContext(), AssetPicker.list(getContext(), "emoji_lips"), "emoji_lips"));
        return view;
    }
}
