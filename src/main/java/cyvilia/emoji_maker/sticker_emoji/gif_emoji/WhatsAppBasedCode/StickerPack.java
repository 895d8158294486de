/*
 * Each StickerPack object is built by reading its folder: the identifier is the folder name, the
 * name comes from the "name" file and the stickers from the .webp files sorted by file name.
 * newFile names folders and stickers from the clock, so sorting by name gives creation order while
 * the names have the same number of digits. addSticker and deleteSticker change the folder and the
 * in-memory list together and rewrite the tray only when sticker 0 changes.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A pack kept as one folder under files/packs, named by its identifier: a "name" file, the
 * sticker .webp files in the order they were added, and the 96x96 tray.png made from the first.
 */
public class StickerPack {
    static final String TRAY = "tray.png";
    public String name;
    public String identifier;
    /**
     * Its lastModified is what the provider reports as image_data_version.
     */
    final File dir;
    /**
     * getStickers returns this list itself, so callers see later adds and deletes on this object.
     */
    private final List<Sticker> stickers = new ArrayList<>();

    private StickerPack(File dir) {
        this.dir = dir;
        identifier = dir.getName();
        // A missing name file makes Scanner throw FileNotFoundException, an IOException, so it is
        // caught and name stays null.
        try (Scanner scanner = new Scanner(new File(dir, "name"), "UTF-8")) {
            // "\\A" matches only at the start of input, so next() returns the whole file as one
            // token.
            name = scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The filter leaves out "name" and tray.png; listFiles gives null if the folder is
        // missing.
        File[] files = dir.listFiles((d, n) -> n.endsWith(".webp"));
        if (files != null) {
            // File comparison is by path string, so "1000.webp" comes before "1001.webp".
            Arrays.sort(files);
            for (File file : files) {
                stickers.add(new Sticker(file));
            }
        }
    }

    static File packsDir(Context context) {
        return new File(context.getFilesDir(), "packs");
    }

    static List<StickerPack> loadAll(Context context) {
        List<StickerPack> packs = new ArrayList<>();
        // Null before the first create, since only create makes the packs folder.
        File[] dirs = packsDir(context).listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                packs.add(new StickerPack(dir));
            }
        }
        return packs;
    }

    static StickerPack load(Context context, String identifier) {
        // No existence check is made; an unknown identifier gives a pack with a null name and no
        // stickers.
        return new StickerPack(new File(packsDir(context), identifier));
    }

    static StickerPack create(Context context, String name) throws IOException {
        File parent = packsDir(context);
        // mkdirs is needed for the first pack; on later calls the folder exists and the result is
        // ignored.
        parent.mkdirs();
        // An empty suffix makes the folder name digits only, which the provider's "#" patterns
        // require.
        File dir = newFile(parent, "");
        dir.mkdir();
        OutputStream out = new FileOutputStream(new File(dir, "name"));
        // Written as UTF-8 to match the charset the constructor reads it with.
        out.write(name.getBytes("UTF-8"));
        out.close();
        return new StickerPack(dir);
    }

    /** A name from the clock, unused in dir, so names sort in creation order. */
    private static File newFile(File dir, String suffix) {
        long n = System.currentTimeMillis();
        // If 1000.webp already exists at clock time 1000, the loop tries 1001.webp; this keeps two
        // saves in the same millisecond apart.
        while (new File(dir, n + suffix).exists()) {
            n++;
        }
        return new File(dir, n + suffix);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // read gives -1 at end of stream; the > 0 test also stops the loop on a read of 0.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getSticker(int index) {
        return stickers.get(index);
    }

    /** Copies the image file into the pack as its last sticker. */
    void addSticker(File source) throws IOException {
        File file = newFile(dir, ".webp");
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(file);
        copy(in, out);
        in.close();
        out.close();
        stickers.add(new Sticker(file));
        // The tray is made from the first sticker, so only the first one changes it.
        if (stickers.size() == 1) {
            writeTray();
        }
    }

    public void deleteSticker(Sticker sticker) {
        // Taken before the removal, which would shift the indexes; Sticker has no equals of its
        // own, so indexOf finds only the object taken from this pack's list.
        boolean first = stickers.indexOf(sticker) == 0;
        sticker.file.delete();
        stickers.remove(sticker);
        if (first) {
            writeTray();
        }
    }

    private void writeTray() {
        File tray = new File(dir, TRAY);
        // Deleting the last sticker removes the tray instead of writing one.
        if (stickers.isEmpty()) {
            tray.delete();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(stickers.get(0).file.getPath());
        try (OutputStream out = new FileOutputStream(tray)) {
            // Scaled to exactly 96 by 96 whatever the source's aspect ratio; PNG is lossless, so
            // the quality value 100 has no effect.
            Bitmap.createScaledBitmap(bitmap, 96, 96, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
