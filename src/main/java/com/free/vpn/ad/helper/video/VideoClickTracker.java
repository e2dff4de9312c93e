/*
 * Records a tap on the reward video as one fixed analytics event.
 */
package com.free.vpn.ad.helper.video;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class VideoClickTracker {

    public static void track(Context context) {
        AnalyticsSdk.event("reward_click");
    }
}
