/*
 * Thin wrapper around AdHelper.interstitial: every call goes through ad(), which runs
 * AdHelper.init first, so callers need no setup order.
 */
package com.free.vpn.feature.ads.placement;

import android.app.Activity;
import android.content.Context;

import com.free.vpn.ad.helper.AdHelper;
import com.free.vpn.base.util.ActivityUtils;

import ads.sdk.core.ad.base.BaseAd;

public class InterstitialAdManager {

    private static BaseAd ad(Context context) {
        AdHelper.init(context);
        return AdHelper.interstitial;
    }

    public static void load(Context context) {
        // No second load starts while one is loaded.
        if (!isLoaded(context)) {
            ad(context).load(context, null);
        }
    }

    public static boolean isLoaded(Context context) {
        return ad(context).isLoaded();
    }

    public static boolean shouldShow(Activity activity) {
        // False for a finishing activity even when an ad is loaded.
        return !activity.isFinishing() && isLoaded(activity);
    }

    /**
     * Given a context that is no activity, shows on the home activity.
     */
    public static void show(Context context, String scene, BaseAd.OnClose onClose) {
        // Does nothing when no ad is loaded, and starts no load here.
        if (isLoaded(context)) {
            // ActivityUtils.get() returns null once the home activity has been collected.
            ad(context).show(context instanceof Activity ? context : ActivityUtils.get(), null, onClose);
        }
    }
}
