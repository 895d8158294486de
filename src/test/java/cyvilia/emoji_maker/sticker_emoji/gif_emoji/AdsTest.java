/*
 * Robolectric tests of Ads, where AdStandIn.fill decides whether ad loads succeed and
 * AdStandIn.shown records which network displayed an interstitial. They check which network Show
 * picks after admob, applovin, facebook or huawei loads, that a banner fills its container, and
 * that returning to the foreground shows an ad.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adstandin.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Ads keeps its loaded ads, chosen network and inter_check in static fields, so each test
     * resets them and AdStandIn to stop state leaking into the next test.
     */
    @After
    public void reset() {
        AdStandIn.fill = false;
        AdStandIn.shown = null;
        Ads.adNetwork = "admob";
        Ads.admob_interstitialAd = null;
        Ads.interstitialAd = null;
        Ads.inter_check = 0;
    }

    /**
     * Fill applies only while constructing, then is switched on so later loads succeed; idling the
     * main looper runs the posted load callbacks before the test goes on.
     */
    Ads loaded(boolean fillAtStart) {
        AdStandIn.fill = fillAtStart;
        Ads ads = new Ads(activity, true);
        AdStandIn.fill = true;
        shadowOf(getMainLooper()).idle();
        return ads;
    }

    @Test
    public void showUsesLoadedAdmobInterstitial() {
        loaded(true).Show(activity);
        assertEquals("admob", AdStandIn.shown);
    }

    @Test
    public void showFallsBackToApplovinAfterAdmobFails() {
        loaded(false).Show(activity);
        assertEquals("applovin", AdStandIn.shown);
    }

    @Test
    public void showDoesNothingWithoutFill() {
        Ads ads = new Ads(activity, true);
        shadowOf(getMainLooper()).idle();
        ads.Show(activity);
        assertNull(AdStandIn.shown);
    }

    @Test
    public void facebookThenHuaweiTakeOverOnceLoaded() {
        // Each load call needs a looper idle before its network becomes adNetwork; the last one
        // loaded, huawei, is what Show is expected to use.
        Ads ads = loaded(true);
        ads.RandomizeInterestitial();
        shadowOf(getMainLooper()).idle();
        assertEquals("facebook", Ads.adNetwork);
        ads.Huawei_InterestitialAd();
        shadowOf(getMainLooper()).idle();
        assertEquals("huawei", Ads.adNetwork);
        ads.Show(activity);
        assertEquals("huawei", AdStandIn.shown);
    }

    @Test
    public void facebookLoadsAfterHuaweiCountedPastTwo() {
        Ads ads = loaded(true);
        // The test expects three Huawei calls to make RandomizeInterestitial load facebook
        // afterwards.
        for (int i = 0; i < 3; i++) {
            ads.Huawei_InterestitialAd();
        }
        ads.RandomizeInterestitial();
        shadowOf(getMainLooper()).idle();
        ads.Show(activity);
        assertEquals("facebook", AdStandIn.shown);
    }

    @Test
    public void showSkipsApplovinAdOfAnotherInstance() {
        Ads admob = loaded(true);
        // A second Ads built with false is expected to leave the first with nothing to show.
        new Ads(activity, false);
        admob.Show(activity);
        assertNull(AdStandIn.shown);
    }

    @Test
    public void applovinBannerFillsItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        new Ads(activity, container, false, "unused");
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void comingToForegroundShowsInterstitial() {
        AdStandIn.fill = true;
        Robolectric.buildActivity(SplasActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertNull(AdStandIn.shown);
        // The process goes to the background and comes back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The assertion follows with no looper idle, so the ad is expected to be shown
        // synchronously on ON_START.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals("admob", AdStandIn.shown);
    }
}
