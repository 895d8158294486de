/*
 * Tests the popular-emoji grid and the saved-image gallery, where tapping a cell opens a dialog
 * whose buttons share, save or delete the image. Sharing writes a PNG through the content
 * resolver. setUp registers a byte stream for the first MediaStore image URI, so assertSharedPng
 * can decode what was written. Saved images are expected as files in the CustomImage folder on
 * external storage, which the gallery screen lists.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.Generator;

@RunWith(RobolectricTestRunner.class)
public class PopularGalleryTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder that both Generator.saveImage and the popular dialog's save are expected to write
     * into.
     */
    final File dir = new File(Environment.getExternalStorageDirectory(), "CustomImage");
    /**
     * Collects the bytes the app writes to the registered MediaStore URI.
     */
    final ByteArrayOutputStream shared = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // The listener is static and another test sets it, so it is cleared before each test to
        // start from the same state.
        PopularEmoji.mEmojiPopularListner = null;
        // MediaStore's insert answers content://media/external/images/media/1 here.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), shared);
    }

    RecyclerView grid(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // RecyclerView creates child views only after measure and layout, so this must run before
        // getChildAt.
        rv.measure(480, 800);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    Dialog tapFirst(Activity a, int id) {
        grid(a, id).getChildAt(0).performClick();
        // The dialog most recently shown, which the tap is expected to have opened.
        return ShadowDialog.getLatestDialog();
    }

    void assertSharedPng() {
        // The started intent is a chooser, and the send intent inside it carries the type and the
        // stream.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Decoding the captured bytes shows that a real image was written, not just that a URI was
        // passed.
        assertNotNull(BitmapFactory.decodeByteArray(shared.toByteArray(), 0, shared.size()));
    }

    @Test
    public void popularListsAssetsAndSharesOne() {
        PopularEmoji p = Robolectric.buildActivity(PopularEmoji.class).setup().get();
        // The popular grid is expected to show three assets.
        assertEquals(3, grid(p, R.id.rv_popular).getChildCount());
        tapFirst(p, R.id.rv_popular).findViewById(R.id.share).performClick();
        assertSharedPng();
    }

    @Test
    public void popularSaveLandsInGallery() {
        PopularEmoji p = Robolectric.buildActivity(PopularEmoji.class).setup().get();
        Dialog dialog = tapFirst(p, R.id.rv_popular);
        // In the popular dialog this button saves the image and dismisses the dialog.
        dialog.findViewById(R.id.Delete).performClick();
        assertFalse(dialog.isShowing());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("EmojiCreator"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        // Dashboard's gallery button must open MainActivity, which lists the one saved file.
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        d.findViewById(R.id.gallery).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(1, grid(gallery, R.id.rv_gallery).getAdapter().getItemCount());
    }

    @Test
    public void gallerySharesAndDeletesNewestFirst() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new Generator(app).saveImage(bitmap, "old");
        new Generator(app).saveImage(bitmap, "new");
        for (File f : dir.listFiles()) {
            // Sets modification times of 1000 ms and 2000 ms so "new" is the newer file; the
            // gallery is expected to list by this time, newest first.
            f.setLastModified(f.getName().startsWith("old") ? 1000 : 2000);
        }
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Newest first makes the first cell the "new" image.
        Dialog dialog = tapFirst(gallery, R.id.rv_gallery);
        dialog.findViewById(R.id.share).performClick();
        assertSharedPng();
        dialog.findViewById(R.id.Delete).performClick();
        File[] left = dir.listFiles();
        assertEquals(1, left.length);
        // Deleting the first cell removed "new", leaving "old" on disk and one item in the grid.
        assertTrue(left[0].getName().startsWith("old"));
        assertEquals(1, grid(gallery, R.id.rv_gallery).getAdapter().getItemCount());
    }
}
