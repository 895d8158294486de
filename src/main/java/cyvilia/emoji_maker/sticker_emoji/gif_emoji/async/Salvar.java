package cyvilia.emoji_maker.sticker_emoji.gif_emoji.async;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.SplasActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPackDetailsActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

/**
 * Saves what a layout shows as a sticker of the open pack: renders the layout on the UI thread,
 * writes the file on a worker thread, then adds it to the pack and returns to the pack screen.
 */
public class Salvar {
    private final Activity activity;
    private final RelativeLayout layout;
    // Kept as the caller passes it; StitchEmoji, the only caller, passes false and nothing reads it.
    private final boolean option;

    public Salvar(Activity activity, RelativeLayout layout, boolean option) {
        this.activity = activity;
        this.layout = layout;
        this.option = option;
    }

    public void execute() {
        // The layout must be laid out: createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String filepath = FileUtils.saveBitmapToLocal(bitmap, activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSaved(filepath);
                    }
                });
            }
        }).start();
    }

    /** Does what CreateNewEmoji does after saving; a failed save (null) does nothing. */
    private void onSaved(String filepath) {
        if (filepath == null) {
            return;
        }
        StickerPackDetailsActivity detailsActivity = StickerPackDetailsActivity.getInstance();
        detailsActivity.openFile(filepath);
        Toast.makeText(detailsActivity, "Sticker successfully created", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        SplasActivity.inter.Show(activity);
    }
}
