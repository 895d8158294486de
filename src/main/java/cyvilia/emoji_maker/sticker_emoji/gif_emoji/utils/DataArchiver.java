/*
 * Writes every sticker file of a pack into one zip in the app cache, then offers it through a
 * share chooser as a content URI from FileProvider.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.Sticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Shares a pack as a zip of its sticker files.
 */
public class DataArchiver {
    public static void createZipFileFromStickerPack(StickerPack stickerPack, Context context) {
        // Named after the pack identifier, so sharing the same pack again overwrites its earlier
        // zip.
        File zipFile = new File(context.getCacheDir(), stickerPack.getIdentifier() + ".zip");
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
            for (Sticker sticker : stickerPack.getStickers()) {
                // Entries use the bare file name; two stickers with the same name make
                // putNextEntry throw, ending in the catch with nothing shared.
                out.putNextEntry(new ZipEntry(sticker.file.getName()));
                InputStream in = new FileInputStream(sticker.file);
                StickerPack.copy(in, out);
                in.close();
                out.closeEntry();
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The authority must match a FileProvider declared for the app, with paths covering the
        // cache directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "cyvilia.emoji_maker.sticker_emoji.gif_emoji.fileprovider", zipFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/zip");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share sticker pack"));
    }
}
