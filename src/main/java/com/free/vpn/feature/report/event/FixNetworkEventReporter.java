/*
 * Logs one analytics event, with no values, when the fix-network action is tapped.
 */
package com.free.vpn.feature.report.event;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class FixNetworkEventReporter {

    public static void reportClick(Context context) {
        AnalyticsSdk.event("fix_network_click");
    }
}
