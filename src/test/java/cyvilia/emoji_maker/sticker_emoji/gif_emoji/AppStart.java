/*
 * Runs the app's launch path under Robolectric with native graphics and saves what ends up on
 * screen as a PNG. It resolves the launcher activity through the package manager and sets it up,
 * then advances the main looper three seconds so a delayed hand-over can fire. It builds whatever
 * activity was started next, or keeps the first one if nothing was started. After three more
 * seconds it draws that activity's decor view into a bitmap, writes target/screen.png and prints
 * the front activity's class name.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start command (README): launches the launcher intent, lets the splash hand over, shows the screen in front. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Advances simulated time, not real time, so callbacks posted with a delay of up to three
        // seconds run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null next start means the launcher activity stayed in front, so it is the one drawn.
        Activity front = next == null ? splash : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View screen = front.getWindow().getDecorView();
        // The window must already be laid out: a zero width or height from the decor view makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("In front: " + front.getClass().getName() + "; screen written to target/screen.png");
    }
}
