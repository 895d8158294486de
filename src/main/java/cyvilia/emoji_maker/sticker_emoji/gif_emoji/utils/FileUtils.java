package cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Stores the bitmap as a 512x512 WebP sticker file under files/stickers and returns its
     * absolute path, or null when it cannot be written.
     */
    public static String saveBitmapToLocal(Bitmap bitmap, Context context) {
        File dir = new File(context.getFilesDir(), "stickers");
        dir.mkdirs();
        File file = null;
        try {
            file = File.createTempFile("sticker_", ".webp", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (Bitmap.createScaledBitmap(bitmap, 512, 512, true).compress(Bitmap.CompressFormat.WEBP, 90, out)) {
                    return file.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            file.delete();
        }
        return null;
    }

    /** Decodes the stream, then closes it; a null stream gives a null bitmap. */
    public static Bitmap decodeAndClose(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
