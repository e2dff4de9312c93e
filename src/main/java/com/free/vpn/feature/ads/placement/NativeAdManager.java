/*
 * Wraps the shared native ad held by AdHelper. Both calls initialise AdHelper first. load requests
 * an ad only when none is loaded yet. show displays a loaded ad in the container; when none is
 * loaded it only starts a load, so nothing appears until a later call finds the ad ready.
 */
package com.free.vpn.feature.ads.placement;

import android.content.Context;
import android.view.ViewGroup;

import com.free.vpn.ad.helper.AdHelper;

import ads.sdk.core.ad.base.BaseAd;

public class NativeAdManager {

    public static void load(Context context) {
        AdHelper.init(context);
        if (!AdHelper.nativeAd.isLoaded()) {
            AdHelper.nativeAd.load(context, null);
        }
    }

    /**
     * Shows a loaded ad in the container, else loads one.
     */
    public static void show(Context context, ViewGroup container, String scene, BaseAd.OnClose onClose) {
        AdHelper.init(context);
        if (AdHelper.nativeAd.isLoaded()) {
            AdHelper.nativeAd.show(context, container, onClose);
        } else {
            load(context);
        }
    }
}
