/*
 * Logs analytics events for a VPN connection succeeding and for it stopping; the stop event
 * carries the given message as its only value.
 */
package com.free.vpn.feature.report.event;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class ConnectionEventReporter {

    public static void reportConnected(Context context) {
        AnalyticsSdk.event("vpn_connected");
    }

    public static void reportStopped(Context context, String msg) {
        AnalyticsSdk.event("vpn_stopped", msg);
    }
}
