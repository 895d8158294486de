// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

/** A plain, empty view. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.answer(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(new LoadAdError()));
    }
}
