/*
 * Tests the pack list: naming packs in the new-pack dialog, refusing a blank name, and what a
 * saved pack's row shows and shares. A list built fresh must preview the pack's stickers and its
 * tray image. Its share button must send a zip through the app's FileProvider, whose entries are
 * the sticker files in pack order.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

public class PackListTest extends PackFlow {
    @Test
    public void newPacksOpenAndAreListed() {
        ActivityController<StickerPackListActivity> c = list();
        // Creating a pack opens its details screen at once.
        assertEquals(StickerPackDetailsActivity.class.getName(), newPack(c.get(), "Cats").getComponent().getClassName());
        newPack(c.get(), "Dogs");
        c.pause().resume();
        RecyclerView rv = laidOut(c.get(), R.id.sticker_pack_list);
        assertEquals(2, rv.getChildCount());
        // Rows keep creation order, so Dogs, created second, is the second row.
        assertEquals("Dogs", ((TextView) rv.getChildAt(1).findViewById(R.id.sticker_pack_title)).getText().toString());
    }

    @Test
    public void emptyNameIsRefused() {
        ActivityController<StickerPackListActivity> c = list();
        // A whitespace-only name counts as empty: nothing starts, a toast appears, and no pack
        // exists after the reload.
        assertNull(newPack(c.get(), "  "));
        assertEquals(app.getString(R.string.packs_empty_name), ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        assertEquals(0, laidOut(c.get(), R.id.sticker_pack_list).getChildCount());
    }

    @Test
    public void reloadedPackIsPreviewedAndSharedAsZip() throws Exception {
        StickerPack pack = openPack(2).get().stickerPack;
        // A new list screen has to load the pack that openPack saved, so the row shows data read
        // back from storage.
        StickerPackListActivity l = list().get();
        StickerPackListItemViewHolder row = row(l);
        // One preview image per sticker, so two here.
        assertEquals(2, row.imageRowView.getChildCount());
        assertNotNull(row.packimage.getDrawable());

        row.shareButton.performClick();
        Intent send = shadowOf(l).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("cyvilia.emoji_maker.sticker_emoji.gif_emoji.fileprovider", zip.getAuthority());
        List<String> names = new ArrayList<>();
        // The zip is read back through the content resolver, the way a receiving app would open
        // the URI.
        try (ZipInputStream in = new ZipInputStream(app.getContentResolver().openInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        // The entry names must equal the sticker file names in pack order, with no other entries.
        assertEquals(List.of(pack.getSticker(0).file.getName(), pack.getSticker(1).file.getName()), names);
    }
}
