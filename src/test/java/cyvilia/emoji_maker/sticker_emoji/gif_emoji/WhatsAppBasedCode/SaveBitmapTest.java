/*
 * Robolectric test that two adapters each save an image to external storage. PopularEmojiAdapter
 * renders a laid-out view into Pictures/Stickers, and StickerPreviewAdapter writes a given bitmap
 * into Stickers at the storage root. After each save, the target folder must hold exactly one file
 * that BitmapFactory can decode.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.PopularEmojiAdapter;

@RunWith(RobolectricTestRunner.class)
public class SaveBitmapTest {
    /**
     * listFiles gives null when the folder does not exist, so a save that never created it fails
     * here with a NullPointerException rather than an assertion. Requiring exactly one file also
     * fails a save that writes twice.
     */
    static void assertOnePng(File dir) {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertNotNull(BitmapFactory.decodeFile(files[0].getPath()));
    }

    @Test
    public void adaptersSaveBitmapWritesPng() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout view = new RelativeLayout(a);
        // Gives the view a 64 x 64 size so there is something to draw; a view that was never laid
        // out measures 0 x 0.
        view.layout(0, 0, 64, 64);
        new PopularEmojiAdapter(a, new ArrayList<>()).saveBitmap(view);
        assertOnePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Stickers"));
        // Passes a ready-made 8 x 8 bitmap rather than a view, and checks a different folder from
        // the first save.
        new StickerPreviewAdapter(a.getLayoutInflater(), 0, 0, 0, null).saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertOnePng(new File(Environment.getExternalStorageDirectory(), "Stickers"));
    }
}
