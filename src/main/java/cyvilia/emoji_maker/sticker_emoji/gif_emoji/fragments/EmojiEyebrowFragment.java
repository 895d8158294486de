/*
 * Fills a RecyclerView from AssetPicker with the "emoji_eyebrow" items and an EmojiEyebrowAdapter;
 * a chosen eyebrow bitmap goes to the EmojiEyebrowListner that was set last.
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

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.EmojiEyebrowAdapter;

/**
 * Picker of the "emoji_eyebrow" assets. EmojiEyebrowAdapter hands each pick to the static mEmojiEyebrowListner.
 */
public class EmojiEyebrowFragment extends Fragment {
    /**
     * Static, so the setter on any instance replaces it for all of them, and it stays referenced
     * after the fragment is gone.
     */
    public static EmojiEyebrowListner mEmojiEyebrowListner;

    public void setmEmojiEyebrowListner(EmojiEyebrowListner listner) {
        mEmojiEyebrowListner = listner;
    }

    public interface EmojiEyebrowListner {
        void onEmojiEyebrowClick(Bitmap eyebrowBitmap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = AssetPicker.inflate(inflater, container);
        // AssetPicker.list runs on every onCreateView, so recreating the view reads the items
        // again.
        view.setAdapter(new EmojiEyebrowAdapter(getContext(), AssetPicker.list(getContext(), "emoji_eyebrow")));
        return view;
    }
}
