/*
 * Robolectric tests of the hand-off to WhatsApp, using the activities, rows and app that PackFlow
 * provides. A pack can be added from its list row or its details screen, and each path must start
 * the enable-sticker-pack intent. When no activity can take that intent, a toast is expected
 * instead. The content provider must serve a pack's metadata, its sticker list and its image
 * files, which are read back through the same URIs WhatsApp queries.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

public class WhatsAppTest extends PackFlow {
    /**
     * Checks the action and three extras. The name is fixed at "Cats", so this only passes for a
     * pack with that name.
     */
    static void assertEnables(Intent i, StickerPack pack) {
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", i.getAction());
        assertEquals(pack.identifier, i.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, i.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", i.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void addFromListAndDetailsElseMessage() {
        StickerPackDetailsActivity d = openPack(0).get();
        StickerPackListActivity l = list().get();
        row(l).addButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the details button.
        assertEnables(shadowOf(l).getNextStartedActivity(), d.stickerPack);
        d.findViewById(R.id.add_to_whatsapp).performClick();
        assertEnables(shadowOf(d).getNextStartedActivity(), d.stickerPack);

        // From here, starting an activity that nothing resolves throws, so this click's intent
        // cannot start and the test expects the no-WhatsApp toast text.
        shadowOf(app).checkActivities(true);
        d.findViewById(R.id.add_to_whatsapp).performClick();
        assertEquals(app.getString(R.string.packs_no_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerServesPackAsWhatsAppReadsIt() throws Exception {
        String id = openPack(2).get().stickerPack.identifier;
        ContentResolver r = app.getContentResolver();
        Uri base = Uri.parse("content://" + StickerContentProvider.AUTHORITY);
        Cursor meta = r.query(Uri.withAppendedPath(base, "metadata/" + id), null, null, null, null);
        assertTrue(meta.moveToFirst());
        assertEquals("Cats", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
        String tray = meta.getString(meta.getColumnIndexOrThrow("sticker_pack_icon"));
        Cursor stickers = r.query(Uri.withAppendedPath(base, "stickers/" + id), null, null, null, null);
        // Pack 2 is expected to have exactly two stickers; only the first one's size is checked.
        assertEquals(2, stickers.getCount());
        stickers.moveToFirst();
        String sticker = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
        // WhatsApp wants 512x512 stickers and a 96x96 tray.
        assertEquals(512, size(r, base, id + "/" + sticker));
        assertEquals(96, size(r, base, id + "/" + tray));
    }

    /**
     * Only the width is compared, so an image with the right width and any height passes. A file
     * the provider cannot open, or bytes that do not decode, fail by exception.
     */
    static int size(ContentResolver r, Uri base, String file) throws Exception {
        return BitmapFactory.decodeStream(r.openAssetFileDescriptor(Uri.withAppendedPath(base, "stickers_asset/" + file), "r").createInputStream()).getWidth();
    }
}
