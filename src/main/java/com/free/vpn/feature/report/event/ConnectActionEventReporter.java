/*
 * Logs one analytics event, with no values, when the connect action is shown.
 */
package com.free.vpn.feature.report.event;

import android.app.Activity;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class ConnectActionEventReporter {

    public static void reportShown(Activity activity) {
        AnalyticsSdk.event("connect_action_shown");
    }
}
