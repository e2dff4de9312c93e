/*
 * Tracks whether the current reward video came from a launch intent, sends that with the start
 * event and clears it when the video ends.
 */
package com.free.vpn.ad.helper.video;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class VideoStateHolder {

    /**
     * Whether the reward video was asked for by a launch intent.
     */
    public static boolean isFromSource;

    public static void onRewardStart(Context context) {
        AnalyticsSdk.event("reward_start", isFromSource);
    }

    public static void onRewardEnd(Context context) {
        // Resetting here keeps the next video from being counted as launch-driven.
        isFromSource = false;
    }
}
