// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import adstandin.AdStandIn;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdStandIn.answer(() -> callback.onAdLoaded(new InterstitialAd()), () -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public void show(Activity activity) {
        AdStandIn.shown = "admob";
    }
}
