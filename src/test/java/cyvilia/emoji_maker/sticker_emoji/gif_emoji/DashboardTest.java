/*
 * Checks the Dashboard screen and how the app reaches it. The launcher intent must resolve to
 * SplasActivity, which after idling sets SplasActivity.inter, finishes and starts Dashboard. Each
 * button test builds a set-up Dashboard, clicks one view and reads the next recorded start, then
 * checks its component, data or chooser extra. The ad tests set the static AdStandIn.fill flag
 * before building the screen, and reset clears it after every test.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adstandin.AdStandIn;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPackListActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Play Store page for this package; both rate and share are expected to use exactly this
     * link.
     */
    final String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    @After
    public void reset() {
        // The flag is static and lives for the whole JVM, so it is cleared after every test, even
        // when an assertion failed, to keep fill from leaking into later tests.
        AdStandIn.fill = false;
    }

    Dashboard dashboard() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Runs anything posted to the main looper during setup before any view is checked.
        shadowOf(getMainLooper()).idle();
        return d;
    }

    Intent clicked(Dashboard d, int id) {
        d.findViewById(id).performClick();
        // Returns and consumes the next recorded start, or null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherHandsOverFromSplashToDashboard() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplasActivity.class.getName(), launch.getComponent().getClassName());
        SplasActivity splash = Robolectric.buildActivity(SplasActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(SplasActivity.inter);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        Dashboard d = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        assertEquals(Lifecycle.State.RESUMED, d.getLifecycle().getCurrentState());
    }

    @Test
    public void fabOpensPackList() {
        assertEquals(StickerPackListActivity.class.getName(), clicked(dashboard(), R.id.fab).getComponent().getClassName());
    }

    @Test
    public void rateOpensStorePageElseMarket() {
        Dashboard d = dashboard();
        assertEquals(store, clicked(d, R.id.rate).getDataString());
        // No app takes https: only a market app is installed.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, the https view intent now resolves to nothing and cannot start,
        // so the second click is expected to retry with this market URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "market.app";
        info.activityInfo.name = "market.app.Details";
        // Registers a handler only for this exact market intent; the assertion then expects the
        // recorded start to carry its data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, info);
        assertEquals(market.getData(), clicked(d, R.id.rate).getData());
    }

    @Test
    public void shareOffersChooserWithLink() {
        Intent chooser = clicked(dashboard(), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the link is checked on that
        // inner intent's text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));
    }

    @Test
    public void adSlotsStayHiddenWithoutFill() {
        Dashboard d = dashboard();
        // Without fill, one slot is hidden and the other has no children.
        assertEquals(View.GONE, d.findViewById(R.id.fl_adplaceholderr).getVisibility());
        assertEquals(0, ((ViewGroup) d.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void filledAdsShowInTheirSlots() {
        AdStandIn.fill = true;
        Dashboard d = dashboard();
        assertEquals(View.VISIBLE, d.findViewById(R.id.fl_adplaceholderr).getVisibility());
        // With fill on, the hidden slot turns visible and the other slot's first child must be a
        // native ad view.
        assertTrue(((ViewGroup) d.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof MaxNativeAdView);
    }
}
