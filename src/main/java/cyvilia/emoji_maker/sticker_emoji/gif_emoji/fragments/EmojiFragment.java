/*
 * Shows the "emoji" items from AssetPicker in a RecyclerView through an EmojiAdapter; a picked
 * bitmap reaches the EmojiAdapterListner set most recently.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiAdapter;

/**
 * Picker of the "emoji" assets. EmojiAdapter hands each pick to the static mEmojiAdapterListner.
 */
public class EmojiFragment extends Fragment {
    /**
     * One static listener serves every instance; it survives the fragment and changes only when a
     * setter runs again.
     */
    public static EmojiAdapterListner mEmojiAdapterListner;

    public void setmEmojiAdapterListner(EmojiAdapterListner listner) {
        mEmojiAdapterListner = listner;
    }

    public interface EmojiAdapterListner {
        void onEmojiclick(Bitmap bitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView from AssetPicker.inflate is the fragment's whole view.
        RecyclerView view = AssetPicker.inflate(inflater, container);
        view.setAdapter(new EmojiAdapter(getContext(), AssetPicker.list(getContext(), "emoji")));
        return view;
    }
}
