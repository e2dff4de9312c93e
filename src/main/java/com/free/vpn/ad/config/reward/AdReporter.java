/*
 * Small reward-ad helpers: an activity check before showing and one analytics event per result.
 */
package com.free.vpn.ad.config.reward;

import android.app.Activity;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class AdReporter {

    /**
     * Whether the activity is still showing, so an ad may be shown on it.
     */
    public static boolean isAdAvailable(Activity activity) {
        return !activity.isFinishing();
    }

    /**
     * Sends the event name alone, with no extra values.
     */
    public static void reportResult(Activity activity, String event) {
        AnalyticsSdk.event(event);
    }
}
