// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adstandin.AdStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.answer(() -> {
            ready = true;
            listener.onAdLoaded(new MaxAd() {
            });
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike AppLovin MAX, this shows nothing and fires no callback; it only records "applovin".
     */
    public void showAd() {
        AdStandIn.shown = "applovin";
    }
}
