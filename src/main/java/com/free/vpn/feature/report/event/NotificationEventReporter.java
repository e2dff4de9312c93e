/*
 * Logs notification analytics events; the content-click event carries the shared static index.
 */
package com.free.vpn.feature.report.event;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class NotificationEventReporter {

    /**
     * Index of the notification text that was tapped, -1 for none.
     */
    public static int contentIndex = -1;

    public static void reportConnected(Context context) {
        AnalyticsSdk.event("notify_connected");
    }

    /**
     * Reads contentIndex at call time, so set it first; with 4 stored, the log reads
     * notify_content_click [4].
     */
    public static void reportContentClick(Context context) {
        AnalyticsSdk.event("notify_content_click", contentIndex);
    }
}
