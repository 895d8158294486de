package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.net.Uri;

import java.io.File;

/**
 * One sticker image file of a pack.
 */
public class Sticker {
    public final File file;

    Sticker(File file) {
        this.file = file;
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }
}
