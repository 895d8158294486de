/*
 * Sets up the home screen's widgets and their actions when the activity is created. A banner goes
 * into one container, and an AppLovin MAX native ad is loaded into another. The floating button
 * opens the pack list, and the bottom navigation dispatches by menu id to a store page, a share
 * chooser or MainActivity. nativeAd keeps the last loaded ad so the next load can destroy it
 * before replacing the view.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPackListActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

/**
 * Home screen. It shows a looping animation and a banner ad, a button that opens the sticker pack
 * list, and bottom-navigation items for rating, sharing and the saved-emoji gallery.
 */
public class Dashboard extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;

    FloatingActionButton floatingActionButton;
    LottieAnimationView animationView;
    Ads ads;
    /**
     * Created once in createNativeAd. It is also needed to destroy earlier ads.
     */
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Only the most recently loaded native ad is kept; it is null until the first load succeeds.
     */
    private MaxAd nativeAd;
    FrameLayout bannerAdContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Removing the navigation bar's own background lets whatever lies behind it show through.
        bottomNavigationView.setBackground(null);
        bannerAdContainer = findViewById(R.id.fl_adplaceholderr);
        // Banner container fl_adplaceholderr is separate from the native-ad container
        // fl_adplaceholder used in createNativeAd. The Ads object is not kept.
        new Ads(Dashboard.this, bannerAdContainer, true, getString(R.string.createemojibanner));
        createNativeAd();

        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, StickerPackListActivity.class);
                startActivity(intent);
            }
        });
        animationView = findViewById(R.id.imageView3);
        animationView.setAnimation(R.raw.mainanim);
        // Loops with no end, playing the raw resource animation for as long as the screen is
        // shown.
        animationView.loop(true);
        animationView.playAnimation();
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as selected. Any id not listed returns
                // false and leaves the selection as it was.
                switch (item.getItemId()) {
                    case R.id.rate:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException exception) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        }
                        return true;
                    case R.id.share:
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // The message carries the app's store link built from its package
                            // name. Any exception from the chooser is caught and ignored.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application  Emoji Maker\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception ex) {

                        }
                        return true;
                    case R.id.gallery:
                        startActivity(new Intent(Dashboard.this, MainActivity.class));
                        return true;
                }
                return false;
            }
        });


    }
    void createNativeAd()
    {
        // The native ad's view is placed here, replacing anything the container held before.
        final FrameLayout nativeAdContainer = findViewById(R.id.fl_adplaceholder);

        nativeAdLoader = new MaxNativeAdLoader( "YOUR_AD_UNIT_ID", this );
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Cleanup any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    // The earlier ad is destroyed before the new one is stored, so at most one
                    // native ad stays alive.
                    nativeAdLoader.destroy( nativeAd );
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                // removeAllViews before addView keeps exactly one ad view in the container.
                nativeAdContainer.addView( nativeAdView );
            }

            // Failures and clicks are ignored, so after a failed load the container keeps its
            // previous contents, or stays empty on the first load.
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad)
            {
            }
        } );

        // Loading is asynchronous; the view arrives later in onNativeAdLoaded.
        nativeAdLoader.loadAd();
    }
}
