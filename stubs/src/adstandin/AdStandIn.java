// Stand-in: no ad server is reachable here; loads answer "no fill" unless a test sets adstandin.AdStandIn.fill.
package adstandin;

import android.os.Handler;
import android.os.Looper;

/** The one switch shared by the ad stand-ins in stubs/. */
public final class AdStandIn {
    /** Loads succeed only when a test sets this; otherwise every load reports no fill. */
    public static boolean fill;
    /** Network of the last interstitial shown: "admob", "applovin", "facebook" or "huawei". */
    public static String shown;

    /** Posts the load's answer to the main thread, chosen by fill at load time. */
    public static void answer(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }
}
