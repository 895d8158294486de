package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.StickerView;

public class ShotTmpTest extends EditorTest {
    static void shot(Activity a, String f) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        pick(a, R.id.back, 0);
        pick(a, R.id.eye, 0);
        StickerView view = a.findViewById(R.id.sticker_view);
        float c = view.getWidth() / 2f;
        touch(view, c, c, c + 20, c - 30, c + 20, c - 30);
        idle();
        shot(a, "/tmp/editor-create.png");
        StitchEmoji s = open(R.id.stitch_emoji, StitchEmoji.class);
        pick(s, R.id.emoji_emoji, 0);
        shot(s, "/tmp/editor-stitch.png");
    }
}
