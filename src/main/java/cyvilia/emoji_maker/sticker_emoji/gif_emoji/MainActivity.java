/*
 * Builds the grid's data once in onCreate from a folder listing on external storage, so images
 * saved while this screen is open appear only after it is created again. The full paths, not File
 * objects, are what GalleryAdapter receives.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.GalleryAdapter;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Gallery of the images Generator saved, newest first, in a three-column grid.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<String> fileList = new ArrayList<>();
        // The folder GalleryAdapter and Generator use. It is missing until the first save.
        File[] files = new File(Environment.getExternalStorageDirectory().getPath() + "/CustomImage/").listFiles();
        // listFiles gives null when the folder does not exist yet or cannot be read; the grid then
        // gets an empty list instead of failing.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // b is compared before a to reverse the order, so a file modified at 2000
                    // sorts ahead of one modified at 1000; Long.compare avoids subtracting two
                    // longs and casting the result to int.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                fileList.add(file.getAbsolutePath());
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
        recyclerView.setAdapter(new GalleryAdapter(MainActivity.this, fileList));
    }
}
