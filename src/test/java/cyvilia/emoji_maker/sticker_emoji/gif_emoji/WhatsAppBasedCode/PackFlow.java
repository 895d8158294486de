/*
 * Shared setup for the pack tests, reaching the screens as the app does. It builds Dashboard,
 * clicks its FAB and builds StickerPackListActivity from the intent that was started. newPack
 * fills in and confirms the new-pack dialog. openPack creates pack Cats, pauses and resumes the
 * list, taps the first row, builds the details screen and adds stickers through openFile from
 * fresh 64 by 64 bitmaps. The layout helpers make RecyclerView children exist before tests read
 * them.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Dashboard;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

/** The pack screens reached as the app does: Dashboard's FAB, the list, a row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PackFlow {
    /**
     * The current test's application, used as the context for saving bitmaps.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        // Runs only what is already due on the main looper, without advancing the clock.
        shadowOf(getMainLooper()).idle();
    }

    ActivityController<StickerPackListActivity> list() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        d.findViewById(R.id.fab).performClick();
        // setup() runs create, start and resume; the controller is returned so callers can pause
        // and resume the list.
        ActivityController<StickerPackListActivity> c = Robolectric.buildActivity(StickerPackListActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    /** Names a pack in the "new pack" dialog; returns the intent then started, if any. */
    Intent newPack(StickerPackListActivity l, String name) {
        l.findViewById(R.id.new_pack).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Null when confirming started nothing, as with a refused name.
        return shadowOf(l).getNextStartedActivity();
    }

    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(480, 800);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    static StickerPackListItemViewHolder row(StickerPackListActivity l) {
        // Null unless the list has already laid out the row at position 0.
        return (StickerPackListItemViewHolder) ((RecyclerView) l.findViewById(R.id.sticker_pack_list)).findViewHolderForAdapterPosition(0);
    }

    /** Pack "Cats" opened from its list row, with n stickers added through openFile. */
    ActivityController<StickerPackDetailsActivity> openPack(int n) {
        ActivityController<StickerPackListActivity> c = list();
        newPack(c.get(), "Cats");
        // The pause and resume cycle comes before reading rows; the tests rely on the resumed list
        // showing the new pack.
        c.pause().resume();
        laidOut(c.get(), R.id.sticker_pack_list).getChildAt(0).performClick();
        ActivityController<StickerPackDetailsActivity> d = Robolectric.buildActivity(StickerPackDetailsActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        for (int i = 0; i < n; i++) {
            // Each sticker comes from a blank 64 by 64 bitmap that FileUtils saves to local
            // storage and passes to openFile.
            d.get().openFile(FileUtils.saveBitmapToLocal(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), app));
        }
        return d;
    }
}
