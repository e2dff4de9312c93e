/*
 * Logs an analytics event when the app comes forward, tagged with the activity's simple class
 * name, and one with no values when it goes to the background.
 */
package com.free.vpn.feature.lifecycle;

import android.app.Activity;

import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class ActiveReporter {

    public static void reportActivity(Activity activity) {
        AnalyticsSdk.event("app_foreground", activity.getClass().getSimpleName());
    }

    public static void reportBackground() {
        AnalyticsSdk.event("app_background");
    }
}
