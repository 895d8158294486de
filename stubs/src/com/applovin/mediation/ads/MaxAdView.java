// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import adstandin.AdStandIn;

/** A plain, empty view. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        AdStandIn.answer(() -> listener.onAdLoaded(new MaxAd() {
        }), () -> listener.onAdLoadFailed(adUnitId, new MaxError() {
        }));
    }
}
