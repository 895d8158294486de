/*
 * Answers each query by matching the URI to one of four codes and rebuilding the answer from the
 * pack folders through StickerPack, so each cursor reflects the files at the moment of the query
 * and nothing is held between calls. Sticker and tray files are opened read-only from a path made
 * of the pack-id and file-name segments. Inserts, deletes and updates are refused with an
 * exception.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

/**
 * Serves the packs the way WhatsApp's sticker API reads them: metadata of all packs or of one,
 * the stickers of a pack, and the sticker and tray files. Pack identifiers are numbers.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "cyvilia.emoji_maker.sticker_emoji.gif_emoji.stickercontentprovider";
    /**
     * Codes that MATCHER.match returns; any other URI gives UriMatcher.NO_MATCH, which is -1.
     */
    private static final int METADATA = 1, METADATA_PACK = 2, STICKERS = 3, ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        // "#" matches only digits, so "metadata/123" gives METADATA_PACK and "metadata/abc" gives
        // NO_MATCH; the pack folder names from StickerPack.create are digits only.
        MATCHER.addURI(AUTHORITY, "metadata/#", METADATA_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/#", STICKERS);
        // For ".../stickers_asset/123/456.webp" segment 1 is the pack id "123" and segment 2 is
        // the file name "456.webp"; "*" matches any text within one segment.
        MATCHER.addURI(AUTHORITY, "stickers_asset/#/*", ASSET);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // load does not check that the folder exists: an unknown id gives a pack with no
            // stickers and an empty cursor.
            for (Sticker sticker : StickerPack.load(getContext(), uri.getLastPathSegment()).getStickers()) {
                // Every sticker row gets the same emoji string; the name column is only the file
                // name, which openAssetFile resolves inside the pack folder.
                cursor.addRow(new Object[]{sticker.file.getName(), "\uD83D\uDE00"});
            }
            return cursor;
        }
        // ASSET and unmatched URIs end here; files are served only through openAssetFile.
        if (match != METADATA && match != METADATA_PACK) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        List<StickerPack> packs = match == METADATA ? StickerPack.loadAll(getContext())
                : Collections.singletonList(StickerPack.load(getContext(), uri.getLastPathSegment()));
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        // The publisher column is the app's own label and is the same for every pack.
        String publisher = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
        for (StickerPack pack : packs) {
            // The folder changes whenever a sticker is added or deleted, so WhatsApp reloads it.
            cursor.addRow(new Object[]{pack.identifier, pack.name, publisher, StickerPack.TRAY, "", "", "", "", "", "",
                    String.valueOf(pack.dir.lastModified()), 0, 0});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Only plain file names inside a pack folder.
        if (MATCHER.match(uri) != ASSET || !segments.get(2).matches("\\w+\\.\\w+")) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(new File(StickerPack.packsDir(getContext()), segments.get(1)), segments.get(2));
        // ParcelFileDescriptor.open throws FileNotFoundException for a missing file, which leaves
        // this method unchanged; UNKNOWN_LENGTH with offset 0 lets the reader take the whole file.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        if (MATCHER.match(uri) == ASSET) {
            // Only the ending decides: "tray.png" gives image/png, "456.webp" and anything else
            // give image/webp.
            return uri.getPath().endsWith(".png") ? "image/png" : "image/webp";
        }
        // Every URI that is not ASSET, unmatched ones included, gets this directory type.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
