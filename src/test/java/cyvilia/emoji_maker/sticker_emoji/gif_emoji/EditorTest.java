/*
 * Drives the two editors, CreateNewEmoji and StitchEmoji, reached the way the app reaches them:
 * splash, a pack folder written to disk, that pack's details screen, then the editor that screen's
 * button starts. Helpers click category buttons and picker rows, replay one-gesture touches
 * through dispatchTouchEvent, and map a sticker's corners through its matrix. Editor behaviour is
 * read from MainActivity log lines counted by prefix. The main looper is idled after clicks so
 * posted work runs, and the details field keeps the pack screen so save tests can count its
 * stickers afterwards.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPackDetailsActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.Sticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Set by open; assertSaved and the failed-save test read it to count the pack's stickers after
     * the editor acts.
     */
    StickerPackDetailsActivity details;

    /** Opens a pack's details screen, then the editor its button starts. */
    <T extends Activity> T open(int button, Class<T> editor) throws Exception {
        // The app starts at the splash, which loads SplasActivity.inter and opens Dashboard.
        Activity splash = Robolectric.buildActivity(SplasActivity.class).setup().get();
        idle();
        // Only the start is checked; Dashboard itself is never built here.
        assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An existing pack "1", kept the way StickerPack keeps packs: a folder with its name file.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "packs/1");
        // The mkdirs result is ignored, which is harmless when the folder already exists, and the
        // name file below is truncated and rewritten either way.
        pack.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pack, "name"))) {
            out.write('P');
        }
        details = Robolectric.buildActivity(StickerPackDetailsActivity.class,
                new Intent().putExtra("sticker_pack", "1")).setup().get();
        details.findViewById(button).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        // The editor is built from the exact intent the button produced, so any extras it carries
        // reach the editor.
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Moves the clock one second, so delayed posts within that window run; work on other
        // threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a category button, then the given item of the picker it shows. */
    static void pick(Activity a, int category, int item) {
        a.findViewById(category).performClick();
        idle();
        // Expects the picker to be the container's first child and a RecyclerView; any other
        // layout throws here.
        RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
        // getChildAt indexes attached children, so item must be a row that is currently laid out.
        list.getChildAt(item).performClick();
        idle();
    }

    static long logs(String msg) {
        // ShadowLog keeps every entry of the running test, so these counts add up across all the
        // actions taken so far in that test.
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    /** One touch: down at the first point, moves through the next, up at the last. */
    static void touch(View v, float... xy) {
        // Every event shares down time t and is 10 ms later than the one before, so the view sees
        // one gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0, n = xy.length / 2; i < n; i++) {
            // The action depends on position: the first pair is DOWN, the last is UP and any
            // between are MOVE. Two pairs at one point, as in touch(v, c, c, c, c), make a tap. A
            // single pair sends only DOWN, and an odd trailing value is dropped by the halving.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xy[2 * i], xy[2 * i + 1], 0));
        }
    }

    static float[] corners(Sticker s) {
        // Corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right, so
        // p[0],p[1] is top-left and p[6],p[7] is bottom-right.
        float[] p = {0, 0, s.getWidth(), 0, 0, s.getHeight(), s.getWidth(), s.getHeight()};
        // mapPoints overwrites the array in place with view coordinates.
        s.getMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void backgroundFillsCanvasAndSeekBarResizesIt() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        ImageView bg = a.findViewById(R.id.ivEmoji);
        assertNull(bg.getDrawable());
        pick(a, R.id.back, 1);
        // The picked background is a 64-pixel-wide bitmap shown at scale 2.4; setting the seek bar
        // to 50 must then scale both axes to 1.5.
        assertEquals(64, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
        assertEquals(2.4f, bg.getScaleX(), 0.001);
        ((SeekBar) a.findViewById(R.id.sbResize)).setProgress(50);
        assertEquals(1.5f, bg.getScaleX(), 0.001);
        assertEquals(1.5f, bg.getScaleY(), 0.001);
    }

    @Test
    public void everyPartPickAddsASticker() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        int[] parts = {R.id.eye, R.id.eyelid, R.id.hands, R.id.lips, R.id.nose};
        for (int part : parts) {
            pick(a, part, 0);
        }
        pick(a, R.id.eye, 1);
        // Five parts with their first item plus a second eye item make six additions, so a repeat
        // pick in the same category adds a new sticker rather than replacing one.
        assertEquals(6, logs("onStickerAdded"));
    }

    @Test
    public void stickerMovesZoomsFlipsAndDeletesByTouch() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        StickerView view = a.findViewById(R.id.sticker_view);
        pick(a, R.id.eye, 0);
        float c = view.getWidth() / 2f;
        // A tap at the view's centre, where the new sticker is placed, selects it without counting
        // as a double tap.
        touch(view, c, c, c, c);
        Sticker s = view.getCurrentSticker();
        assertNotNull(s);
        assertEquals(0, logs("onDoubleTapped"));
        // A second tap at the same point right after the first counts as a double tap.
        touch(view, c, c, c, c);
        assertEquals(1, logs("onDoubleTapped"));
        // Drags 30 right and 20 down. The top-left corner then sits at c+30-32, c+20-32, so the
        // sticker was 64 by 64 centred on c and moved by exactly the drag offset.
        touch(view, c, c, c + 30, c + 20, c + 30, c + 20);
        assertEquals(1, logs("onStickerDragFinished"));
        float[] p = corners(s);
        assertEquals(c + 30 - 32, p[0], 0.5);
        assertEquals(c + 20 - 32, p[1], 0.5);
        // Dragging the zoom icon (right bottom) straight below the centre scales by sqrt 2 and turns 45 degrees.
        float mx = (p[0] + p[6]) / 2, my = (p[1] + p[7]) / 2;
        // The corner starts at mx+32, my+32, which is 32·√2 ≈ 45.3 from the centre, and ends at
        // mx, my+64, which is 64 away; the corner must land exactly on the finger.
        touch(view, p[6], p[7], mx, my + 64, mx, my + 64);
        p = corners(s);
        assertEquals(mx, p[6], 0.5);
        assertEquals(my + 64, p[7], 0.5);
        assertEquals(1, logs("onStickerZoomFinished"));
        // The corner icons are expected as follows: top-right flips and top-left deletes, and each
        // must fire exactly once.
        touch(view, p[2], p[3], p[2], p[3]);
        assertEquals(1, logs("onStickerFlipped"));
        touch(view, p[0], p[1], p[0], p[1]);
        assertEquals(1, logs("onStickerDeleted"));
        assertNull(view.getCurrentSticker());
        // After the delete, a tap at the old centre finds nothing to select.
        touch(view, mx, my, mx, my);
        assertNull(view.getCurrentSticker());
    }

    @Test
    public void flipAndDeleteButtonsActOnTheSelectedSticker() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        pick(a, R.id.eye, 0);
        assertFlipAndDeleteButtons(a);
    }

    @Test
    public void stitchFlipAndDeleteButtonsActOnTheSelectedSticker() throws Exception {
        StitchEmoji a = open(R.id.stitch_emoji, StitchEmoji.class);
        pick(a, R.id.emoji_emoji, 0);
        assertFlipAndDeleteButtons(a);
    }

    /** Selects the one sticker, taps Flip and Delete, then taps both again with nothing selected. */
    static void assertFlipAndDeleteButtons(Activity a) {
        StickerView view = a.findViewById(R.id.sticker_view);
        float c = view.getWidth() / 2f;
        touch(view, c, c, c, c);
        assertNotNull(view.getCurrentSticker());
        a.findViewById(R.id.btn_flip).performClick();
        assertEquals(1, logs("onStickerFlipped"));
        a.findViewById(R.id.emoji_delete).performClick();
        assertEquals(1, logs("onStickerDeleted"));
        assertNull(view.getCurrentSticker());
        // With nothing selected, a tap selects nothing, and both buttons must then do nothing, so
        // each count stays at one.
        touch(view, c, c, c, c);
        assertNull(view.getCurrentSticker());
        a.findViewById(R.id.btn_flip).performClick();
        a.findViewById(R.id.emoji_delete).performClick();
        assertEquals(1, logs("onStickerFlipped"));
        assertEquals(1, logs("onStickerDeleted"));
    }

    @Test
    public void saveAddsOneStickerToThePackAndReturnsToIt() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        pick(a, R.id.eye, 0);
        a.findViewById(R.id.btn_save).performClick();
        assertSaved(a);
    }

    @Test
    public void failedSaveKeepsTheEditorOpenAndThePackUnchanged() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        // A plain file now takes the path stickers, so no folder can be made there; the test
        // relies on this to make the save fail.
        assertTrue(new File(a.getFilesDir(), "stickers").createNewFile());
        a.findViewById(R.id.btn_save).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The details screen built in open still shows no stickers.
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
    }

    @Test
    public void dragKeepsTheCentreInsideAndALockedViewIgnoresTouch() throws Exception {
        CreateNewEmoji a = open(R.id.create_emoji, CreateNewEmoji.class);
        StickerView view = a.findViewById(R.id.sticker_view);
        pick(a, R.id.lips, 0);
        float c = view.getWidth() / 2f;
        // Drags 500 right and 500 up, far past the edges; the centre must stop exactly at the
        // right edge x = width and the top edge y = 0.
        touch(view, c, c, c + 500, c - 500, c + 500, c - 500);
        float[] p = corners(view.getCurrentSticker());
        assertEquals(view.getWidth(), (p[0] + p[6]) / 2, 0.5);
        assertEquals(0, (p[1] + p[7]) / 2, 0.5);
        view.setLocked(true);
        // The touch starts 2 px inside the bottom-left corner, so it lands on the sticker; while
        // locked, every corner must stay within 0.01 of where it was.
        touch(view, p[0] + 2, p[7] - 2, p[0] - 50, p[7] - 50, p[0] - 50, p[7] - 50);
        assertArrayEquals(p, corners(view.getCurrentSticker()), 0.01f);
    }

    @Test
    public void stitchPicksBackgroundEmojiAndText() throws Exception {
        StitchEmoji a = open(R.id.stitch_emoji, StitchEmoji.class);
        pick(a, R.id.emoji_bg, 1);
        assertNotNull(((ImageView) a.findViewById(R.id.ivEmoji)).getDrawable());
        pick(a, R.id.emoji_emoji, 0);
        pick(a, R.id.emoji_text, 1);
        pick(a, R.id.emoji_text, 0);
        // One emoji and two text picks give three additions; the background goes to the ImageView,
        // not the sticker view, so it is not counted.
        assertEquals(3, logs("onStickerAdded"));
    }

    @Test
    public void stitchSaveAddsOneStickerToThePackAndReturnsToIt() throws Exception {
        StitchEmoji a = open(R.id.stitch_emoji, StitchEmoji.class);
        pick(a, R.id.emoji_emoji, 1);
        a.findViewById(R.id.btn_save).performClick();
        // Salvar writes the file on its own thread, then finishes on the UI thread.
        for (int i = 0; i < 200 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertSaved(a);
    }

    void assertSaved(Activity a) {
        // Uses the live details screen from open, which must already show the one new sticker.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), back.getComponent().getClassName());
        // The flags must match exactly: CLEAR_TOP with SINGLE_TOP returns to the existing details
        // instance instead of stacking a new one, and no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        assertTrue(a.isFinishing());
    }
}
