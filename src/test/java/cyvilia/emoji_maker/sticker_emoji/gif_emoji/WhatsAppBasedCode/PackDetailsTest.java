/*
 * Tests the sticker pack details screen, opened through PackFlow with pack Cats and n stickers
 * added by openFile. Tapping a grid cell opens a dialog to share, save or delete the sticker, and
 * deleting removes the file and restarts the screen for the same pack id. A local ContentProvider
 * is registered under WhatsApp's whitelist authority; once a com.whatsapp package is installed,
 * the pack counts as whitelisted and deleting from a three-sticker pack is refused. Opening
 * Popular must register this screen as PopularEmoji's listener, so that a tap there adds a
 * sticker.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.PopularEmoji;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

public class PackDetailsTest extends PackFlow {
    /** WhatsApp's whitelist provider: every pack is added. */
    public static class Whitelist extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"result"});
            // A single row with result 1 for any query, so the check's answer then depends only on
            // whether WhatsApp is installed.
            c.addRow(new Object[]{1});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static Dialog tap(StickerPackDetailsActivity d) {
        // Lays out the grid so its first cell exists, taps it, and returns the dialog that the tap
        // opened.
        laidOut(d, R.id.sticker_list).getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openFileFillsGridAndTray() {
        StickerPackDetailsActivity d = openPack(2).get();
        // Two openFile calls give two cells.
        assertEquals(2, laidOut(d, R.id.sticker_list).getChildCount());
        // packTrayIcon is static, so this reads the view set by the screen just built.
        assertNotNull(StickerPackDetailsActivity.packTrayIcon.getDrawable());
    }

    @Test
    public void stickerDialogSharesSavesAndDeletes() {
        ActivityController<StickerPackDetailsActivity> c = openPack(2);
        StickerPackDetailsActivity d = c.get();
        Dialog dialog = tap(d);
        dialog.findViewById(R.id.share).performClick();
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        dialog.findViewById(R.id.Save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "CustomImage").listFiles();
        // Save writes into CustomImage on external storage, and the first file there must decode
        // as an image.
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

        // Back from an editor: no pack id in that intent.
        c.newIntent(new Intent(d, StickerPackDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The file is kept before the delete so the test can check it is gone from disk.
        File first = d.stickerPack.getSticker(0).file;
        tap(d).findViewById(R.id.Delete).performClick();
        assertFalse(first.exists());
        assertTrue(d.isFinishing());
        // The delete finishes the screen and starts it again with the same pack id under
        // sticker_pack, so the pack must have survived the id-less intent above.
        assertEquals(d.stickerPack.identifier, shadowOf(d).getNextStartedActivity().getStringExtra("sticker_pack"));
    }

    @Test
    public void whitelistedPackKeepsThree() {
        StickerPackDetailsActivity d = openPack(3).get();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.whatsapp.provider.sticker_whitelist_check";
        // Registers the provider under that authority for the rest of the test.
        Robolectric.buildContentProvider(Whitelist.class).create(info);
        // The provider alone is not enough: with no WhatsApp package installed, the pack is not
        // yet whitelisted.
        assertFalse(WhitelistCheck.isWhitelisted(d, d.stickerPack.identifier));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(d.getPackageManager()).installPackage(whatsApp);

        tap(d).findViewById(R.id.Delete).performClick();
        // Once the pack is whitelisted, deleting from three stickers is refused with an Invalid
        // Action alert; the stored pack keeps three stickers and the screen stays open.
        assertEquals("Invalid Action", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(3, StickerPack.load(d, d.stickerPack.identifier).getStickers().size());
        assertFalse(d.isFinishing());
    }

    @Test
    public void popularTapAddsToPack() {
        StickerPackDetailsActivity d = openPack(0).get();
        d.findViewById(R.id.popular_emoji).performClick();
        // The click sets the static listener to this screen before PopularEmoji is started.
        assertSame(d, PopularEmoji.mEmojiPopularListner);
        Intent popular = shadowOf(d).getNextStartedActivity();
        assertEquals(PopularEmoji.class.getName(), popular.getComponent().getClassName());
        PopularEmoji p = Robolectric.buildActivity(PopularEmoji.class, popular).setup().get();
        laidOut(p, R.id.rv_popular).getChildAt(0).performClick();
        // The tap came back through the listener, so the pack, empty from openPack(0), now shows
        // one cell.
        assertEquals(1, laidOut(d, R.id.sticker_list).getChildCount());
    }
}
