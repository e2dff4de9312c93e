/*
 * Builds the three ad placements together the first time init runs and keeps them in static fields
 * that the placement managers read.
 */
package com.free.vpn.ad.helper;

import android.content.Context;

import com.free.vpn.ad.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.ad.base.BaseAd;
import ads.sdk.core.config.bean.AdUnitBean;

/**
 * Hands AdConfig's unit lists to the placements, once.
 */
public class AdHelper {

    public static BaseAd interstitial;
    public static BaseAd nativeAd;
    public static BaseAd reward;

    public static void init(Context context) {
        // Only interstitial is checked; all three are assigned together, so a non-null
        // interstitial means init has already run.
        if (interstitial != null) {
            return;
        }
        AdConfig config = new AdConfig();
        interstitial = new BaseAd(join(config.getCotAdList(), config.getSpecialAdList()), false);
        nativeAd = new BaseAd(join(config.getNativeAdList(), config.getBottomAdList()), false);
        // Only the reward placement gets true as the second argument.
        reward = new BaseAd(join(config.getRewardAdList(), config.getSpecialRewardAdList()), true);
    }

    private static List<AdUnitBean> join(List<AdUnitBean> first, List<AdUnitBean> second) {
        // A new list, so neither input is changed; first's units come before second's.
        List<AdUnitBean> units = new ArrayList<>(first);
        units.addAll(second);
        return units;
    }
}
