/*
 * Logs the connected server's name, host and port, read from VpnController's static fields at the
 * moment of the call.
 */
package com.free.vpn.feature.report;

import android.content.Context;

import com.free.vpn.VpnController;
import com.free.vpn.thirdparty.analytics.AnalyticsSdk;

public class ReportManager {

    public static void onConnected(Context context) {
        AnalyticsSdk.event("connected_server", VpnController.name, VpnController.host, VpnController.port);
    }
}
