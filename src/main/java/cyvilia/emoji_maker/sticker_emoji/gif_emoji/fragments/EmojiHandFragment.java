/*
 * Lists the "emoji_hand" items from AssetPicker in a RecyclerView with an EmojihandAdapter; a
 * chosen hand bitmap goes to the last EmojiHandListner set.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojihandAdapter;

/**
 * Picker of the "emoji_hand" assets. EmojihandAdapter hands each pick to the static mEmojiHandListner.
 */
public class EmojiHandFragment extends Fragment {
    /**
     * Static: shared by all instances, kept after the fragment is destroyed, and replaced by any
     * call of the setter.
     */
    public static EmojiHandListner mEmojiHandListner;

    public void setmEmojiHandListner(EmojiHandListner listner) {
        mEmojiHandListner = listner;
    }

    public interface EmojiHandListner {
        void onEmojiHandClick(Bitmap handBitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // The list is read anew each time the view is created.
        view.setAdapter(new EmojihandAdapter(getContext(), AssetPicker.list(getContext(), "emoji_hand")));
        return view;
    }
}
