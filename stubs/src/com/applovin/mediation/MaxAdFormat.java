// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    /** A leaderboard, 728 x 90 dp, on screens at least 728 dp wide; else a phone banner, 320 x 50 dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 728
                ? new AppLovinSdkUtils.Size(728, 90) : new AppLovinSdkUtils.Size(320, 50);
    }
}
