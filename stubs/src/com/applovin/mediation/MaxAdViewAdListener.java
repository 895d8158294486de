// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
