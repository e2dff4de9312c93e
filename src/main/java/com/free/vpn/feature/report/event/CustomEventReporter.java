/*
 * Logs a single app_active analytics event that carries no values.
 */
package com.free.vpn.feature.report.event;

import android.content.Context;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class CustomEventReporter {

    public static void report(Context context) {
        AnalyticsSdk.event("app_active");
    }
}
