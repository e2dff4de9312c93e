/*
 * Loads and shows the reward placement from AdHelper and fans its load events out to any number of
 * listeners. Every load passes the one shared dispatcher, which forwards each event to the
 * listeners registered at that moment, so a screen subscribes with addLoadListener and must leave
 * with removeLoadListener. isRewardAdReady runs AdHelper.init first, so the placement exists
 * before any load that goes through it.
 */
package com.free.vpn.ad.config.reward;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.free.vpn.ad.config.RewardCallback;
import com.free.vpn.ad.helper.AdHelper;
import com.yoadx.yoadx.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.ad.base.BaseAd;

public class RewardAdManager {

    /**
     * Kept free of duplicates by addLoadListener; the static list holds strong references until
     * each listener is removed.
     */
    private static final List<AdLoadListener> listeners = new ArrayList<>();

    /**
     * Passes each load's events on to the listeners added at that moment.
     */
    private static final AdLoadListener dispatcher = new AdLoadListener() {
        @Override
        public void onLoadStart() {
            // Copied before looping so a listener that adds or removes itself during the callback
            // causes no ConcurrentModificationException.
            for (AdLoadListener listener : new ArrayList<>(listeners)) {
                listener.onLoadStart();
            }
        }

        @Override
        public void onLoadSuccess(Context context, BaseAd ad, String unitName, int platformId) {
            for (AdLoadListener listener : new ArrayList<>(listeners)) {
                listener.onLoadSuccess(context, ad, unitName, platformId);
            }
        }

        @Override
        public void onLoadFailed(Context context, String unitName, String platformId, int code, String message,
                String unitId) {
            for (AdLoadListener listener : new ArrayList<>(listeners)) {
                listener.onLoadFailed(context, unitName, platformId, code, message, unitId);
            }
        }
    };

    public static boolean isRewardAdReady(Activity activity) {
        AdHelper.init(activity);
        return AdHelper.reward.isLoaded();
    }

    public static void loadRewardAd(Activity activity) {
        // Skips a new load while one is loaded, so repeated calls do not replace a ready ad.
        if (!isRewardAdReady(activity)) {
            AdHelper.reward.load(activity, dispatcher);
        }
    }

    public static void addLoadListener(AdLoadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeLoadListener(AdLoadListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    public static void showRewardAd(AppCompatActivity activity, String scene, RewardCallback callback) {
        // Does not call AdHelper.init, so AdHelper.reward must already exist, as it does after
        // isRewardAdReady; the lambda adds the activity to the three values before calling back.
        AdHelper.reward.show(activity, null,
                (rewarded, watched, length) -> callback.onResult(rewarded, watched, length, activity));
    }
}
