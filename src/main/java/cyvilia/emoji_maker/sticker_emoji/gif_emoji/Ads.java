/*
 * Loads and shows banner and interstitial ads from AdMob, AppLovin MAX, Facebook Audience Network
 * and Huawei Ads, with each constructor picking which network to load. Banners go into a
 * caller-supplied FrameLayout; interstitials are kept in fields until Show(activity) displays one.
 * The static adNetwork string records which interstitial network Show should use, and load
 * callbacks update it, so every Ads instance sees the value from the most recent callback. An
 * AdMob interstitial that fails to load falls back to an AppLovin one. The counters inter_check
 * and banner_check are static as well and persist across instances.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

public class Ads implements MaxAdListener,MaxAdViewAdListener{
    /**
     * Static Facebook interstitial, replaced on every RandomizeInterestitial call; Show reads it
     * only when adNetwork is "facebook".
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.interstitial.InterstitialAd admob_interstitialAd;
    private Context mcontext;
    private FrameLayout mBannerView;
    AdView adView;
    com.facebook.ads.AdView fb_adView;
    /**
     * Static rotation counters shared by every instance: inter_check is advanced by both the
     * Facebook and Huawei interstitial loaders, banner_check by the Facebook banner.
     */
    public static int inter_check =0 ,banner_check =0;
   /**
    * Selects the branch Show uses. It starts as "admob" and is overwritten by constructors and by
    * load callbacks, whichever runs last.
    */
   public static String  adNetwork = "admob";
   AdListener adListener;
   /**
    * Instance field, unlike the other interstitial holders, so only an instance that ran
    * createInterstitialAd can show an AppLovin ad.
    */
   private MaxInterstitialAd applovin_interstitialAd;
   private int retryAttempt;
   private Activity acontext;
   private MaxAdView maxAdViewad;
   private FrameLayout frameLayout;

    /**
     * Static Huawei interstitial; Show dereferences it without a null check, which holds only
     * because adNetwork becomes "huawei" solely in this ad's load callback.
     */
    public static InterstitialAd h_interstitialAd;


    /**
     * Banner constructor. True loads an AdMob adaptive banner with unit Id; false loads an
     * AppLovin banner and ignores Id. A null Boolean throws on unboxing.
     */
    public Ads (Context context, FrameLayout mBannerView, Boolean banner,String Id){
        this.mcontext = context;
        this.mBannerView = mBannerView;
        if(banner){
            ShowBanner(Id);
        }
        else {
            createBannerAd();
        }
    }


    /**
     * Interstitial constructor; this is the only place acontext is set, which createInterstitialAd
     * needs. adNetwork is assigned before loading finishes, so an early Show finds nothing ready
     * and does nothing.
     */
    public Ads (Activity context,  Boolean banner){
        this.mcontext = context;
        acontext=context;
        if(banner){
            adNetwork = "admob";
           AdmobAdsInterstitialAd();
        }
        else {
            adNetwork = "applovin";
            createInterstitialAd();
        }
    }

    private void ShowBanner(String Unit_id){
       adView = new AdView(mcontext);
        adView.setAdUnitId(Unit_id);

        // Only a successful load makes the container visible; a failed load leaves its visibility
        // as the caller set it.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mBannerView.setVisibility(View.VISIBLE);
            }
        };
        adView.setAdListener(adListener);

        //1 -  Remove already view
        mBannerView.removeAllViews();
        //2 -  Add new view into the Banner View
        mBannerView.addView(adView);
        //3 - Load Ad into the banner
        loadBanner();

    }
  // New Ads adaptive banner ads
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd; it depends on the current screen width, so it is
        // computed per load.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) mcontext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 dp, which is
        // truncated to int.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mcontext, adWidth);
    }


// Facebook Banner Ads
    private void Show_fb_Banner() {
        // banner_check cycles 0, 1, 2, 0 across all instances, but every branch builds the same
        // unit and size; a value outside 0 to 2 would leave fb_adView as it was.
        if (banner_check == 0){
            fb_adView = new com.facebook.ads.AdView(mcontext, mcontext.getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            banner_check++;
        } else if (banner_check == 1){
            fb_adView = new com.facebook.ads.AdView(mcontext, mcontext.getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            banner_check++;
        } else if (banner_check ==2){
            fb_adView = new com.facebook.ads.AdView(mcontext, mcontext.getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            banner_check = 0;
        }
        // Create the ad listener
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        fb_adView.loadAd(
                fb_adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

        // The container is cleared so only the newest Facebook banner is shown.
        mBannerView.removeAllViews();
        mBannerView.addView(fb_adView);
    }


    //Admob Subroutine For Show Interestitial Ad
    public  void AdmobAdsInterstitialAd(){
        AdRequest adReq = new AdRequest.Builder().build();
        // The callback runs asynchronously; until onAdLoaded stores the ad, admob_interstitialAd
        // keeps its previous value.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(mcontext,mcontext.getString(R.string.intrestitial_id), adReq, new InterstitialAdLoadCallback(){

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                adNetwork = "admob";
                admob_interstitialAd = interstitialAd;
                 }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure it clears the AdMob ad and switches to AppLovin. createInterstitialAd
                // uses acontext, so this fallback needs an instance made with the Activity
                // constructor.
                admob_interstitialAd = null;
                adNetwork = "applovin";
                createInterstitialAd();
            }
        });
    }

    /**
     * Shows at most one ad, from the network named in adNetwork, and only if that network reports
     * it ready; otherwise the call does nothing. The inner repeated checks never change the
     * outcome.
     */
    public void  Show(Activity activity){

        if (adNetwork.equals("admob")){
            if (admob_interstitialAd != null){
                if (adNetwork.equals("admob")){
                    admob_interstitialAd.show(activity);
                }
            }

        } else if (adNetwork.equals("applovin")) {
            if (applovin_interstitialAd != null && applovin_interstitialAd.isReady()){
                if (adNetwork.equals("applovin")){
                    applovin_interstitialAd.showAd();
                }
            }
        }
        else if (adNetwork.equals("huawei")){
            // No null check here: reaching this branch implies Huawei_InterestitialAd created the
            // ad and its load callback fired.
            if (h_interstitialAd.isLoaded()){
                if (adNetwork.equals("huawei")){
                    h_interstitialAd.show();
                }
            }
        }
        else if(adNetwork.equals("facebook")){
            // Likewise, adNetwork is "facebook" only after RandomizeInterestitial's ad loaded, so
            // interstitialAd is set.
            if (interstitialAd.isAdLoaded()){
                if (adNetwork.equals("facebook")){
                    interstitialAd.show();
                }
            }
        }

    }


    // Facebook FullScreen Ads with loading logic for particular retrieve the ads
    public  void  RandomizeInterestitial(){
        // inter_check cycles 0, 1, 2 and back to 0. Every branch uses the same unit id. The
        // counter is static and Huawei_InterestitialAd() also increments it, so the last branch
        // takes any count from 2 up.
        if (inter_check == 0){
            interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, mcontext.getString(R.string.fb_inter));
            inter_check++;
        } else if (inter_check == 1){
            interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, mcontext.getString(R.string.fb_inter));
            inter_check++;
        } else {
            interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, mcontext.getString(R.string.fb_inter));
            inter_check = 0;
        }
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                adNetwork="facebook";
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
        };
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }



// Huawei Banner Ads
    private void H_ShowBanner(){
        // Unlike ShowBanner, this does not clear the container, so each call adds another banner
        // view. Nothing is done on load or failure.
        BannerView bannerView = new BannerView(mcontext);
        bannerView.setAdId("YOUR_HUAWEI_BANNER_AD_ID");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
        AdParam adParam = new AdParam.Builder().build();

        // Create the ad listener
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
             }

            @Override
            public void onAdFailed(int i) {
               }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeave() {
              }

            @Override
            public void onAdClosed() {
            }

        };
        // The load is requested before the listener is attached, so the listener sees only
        // callbacks delivered after setAdListener.
        bannerView.loadAd(adParam);
        bannerView.setAdListener(adListener);
        mBannerView.addView(bannerView);
    }


    // Huawei Interestitial Ads
    public void Huawei_InterestitialAd(){
        h_interstitialAd = new InterstitialAd(mcontext);
        // Both parity branches set the same id and add one, so each call advances the shared
        // inter_check by exactly one.
        if(inter_check%2 == 0){
            h_interstitialAd.setAdId("YOUR_HUAWEI_INTERSTITIAL_AD_ID");
            inter_check++;
        }else {
            h_interstitialAd.setAdId("YOUR_HUAWEI_INTERSTITIAL_AD_ID");
            inter_check++;
        }
        AdParam adParam = new AdParam.Builder().build();

        // Create the ad listener
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a successful Huawei load switches Show to this network; a failure leaves
                // adNetwork unchanged.
                adNetwork = "huawei";
               }

            @Override
            public void onAdFailed(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
            }

        };
        h_interstitialAd.loadAd(adParam);
        h_interstitialAd.setAdListener(adListener);

    }


    public void LoadnativeAd() {
    }

    public void RandomizeBanner() {
    }


    // APPLOVIN WORK FOR INTERSTITIAL AND BANNER ADS
     void createInterstitialAd()
    {
        // A new MaxInterstitialAd replaces any earlier one on this instance; both callers set
        // adNetwork to "applovin" before calling this, so the load callback doesn't need to.
        applovin_interstitialAd = new MaxInterstitialAd( "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", acontext );
        applovin_interstitialAd.setListener( this );
        //Load Ad
        applovin_interstitialAd.loadAd();
    }
    /**
     * Shared by the AppLovin interstitial and banner, since both register this object as listener;
     * it only resets the retry counter.
     */
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready to be shown. applovin_interstitialAd.isReady() will now return 'true'
        retryAttempt = 0;
        // Reset retry attempt

    }
    void createBannerAd()
    {


        // This listener also receives the banner's load callbacks, so onAdLoaded and
        // onAdLoadFailed fire for banner loads too.
        maxAdViewad = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", mcontext);
        maxAdViewad.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive height is in dp and converted to pixels for the layout. For example, 50 dp
        // at density 2.0 gives MATCH_PARENT by 100 px.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mcontext).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(mcontext, heightDp);
        maxAdViewad.setLayoutParams( new FrameLayout.LayoutParams(width, heightPx) );
        maxAdViewad.setExtraParameter( "adaptive_banner", "true" );
        mBannerView.addView( maxAdViewad );
        maxAdViewad.loadAd();

    }

    /**
     * No retry here; after a failed interstitial load isReady stays false and Show skips AppLovin.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    /**
     * Expand and collapse come from MaxAdViewAdListener and apply only to the MAX banner.
     */
    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {}


}
