// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import adstandin.AdStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * A fill yields an empty MaxNativeAdView; AppLovin's loader fills it with the ad's assets.
     */
    public void loadAd() {
        AdStandIn.answer(() -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
        }), () -> listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    public void destroy(MaxAd ad) {
    }
}
