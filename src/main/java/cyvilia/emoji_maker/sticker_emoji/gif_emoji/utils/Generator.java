package cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images as PNG files into the folder the gallery (MainActivity) lists.
 */
public class Generator {
    private final Context context;

    public Generator(Context context) {
        this.context = context;
    }

    /** The file is named name + "_" + the current time in milliseconds + ".png". */
    public void saveImage(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/CustomImage/");
        dir.mkdirs();
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(context, "Image saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("Generator", "saving " + file, e);
        }
    }
}
