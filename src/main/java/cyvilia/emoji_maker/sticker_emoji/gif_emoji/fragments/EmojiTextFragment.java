/*
 * Lists the "emoji_text" items from AssetPicker in a RecyclerView with an EmojiTextAdapter; a
 * chosen bitmap goes to the EmojiTextListner that was set last.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiTextAdapter;

/**
 * Picker of the "emoji_text" assets. EmojiTextAdapter hands each pick to the static mEmojiTextListner.
 */
public class EmojiTextFragment extends Fragment {
    /**
     * Static: one listener for all instances, still referenced after the fragment is destroyed,
     * replaced by any setter call.
     */
    public static EmojiTextListner mEmojiTextListner;

    public void setmEmojiTextListner(EmojiTextListner listner) {
        mEmojiTextListner = listner;
    }

    public interface EmojiTextListner {
        void onEmojiTextClick(Bitmap bitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // AssetPicker.list is called again each time the view is recreated.
        view.setAdapter(new EmojiTextAdapter(getContext(), AssetPicker.list(getContext(), "emoji_text")));
        return view;
    }
}
