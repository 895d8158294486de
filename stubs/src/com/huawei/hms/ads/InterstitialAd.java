// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.huawei.hms.ads;

import android.content.Context;

import adstandin.AdStandIn;

/** The listener is read when the answer arrives: the app sets it after loadAd. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        AdStandIn.answer(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailed(3));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        AdStandIn.shown = "huawei";
    }
}
