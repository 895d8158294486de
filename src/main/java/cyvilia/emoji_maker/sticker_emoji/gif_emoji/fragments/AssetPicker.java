package cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the picker fragments share: one horizontal row of images and the file names of an assets
 * folder.
 */
class AssetPicker {

    static RecyclerView inflate(LayoutInflater inflater, ViewGroup container) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_emoji_picker, container, false);
        view.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    /**
     * The file names in the folder; an unreadable folder gives an empty list.
     */
    static ArrayList<String> list(Context context, String folder) {
        ArrayList<String> names = new ArrayList<>();
        try {
            names.addAll(Arrays.asList(context.getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }
}
