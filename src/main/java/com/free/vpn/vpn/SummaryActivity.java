/*
 * Shows the current region, server address and connected time in one plain TextView, all read once
 * when the screen is created.
 */
package com.free.vpn.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.free.vpn.VpnController;
import com.free.vpn.common.ui.CommonActivity;

public class SummaryActivity extends CommonActivity {

    public static void start(Activity activity, Intent intent) {
        // Copying the given intent keeps its extras and action, while setClass retargets it to
        // this screen.
        activity.startActivity(new Intent(intent).setClass(activity, SummaryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long start = VpnTimer.getStartTime();
        // A zero start means no connection and shows 0 seconds; otherwise 125000 ms elapsed gives
        // 125 s, formatted as 02:05.
        long seconds = start > 0 ? (SystemClock.elapsedRealtime() - start) / 1000 : 0;
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("Region: " + VpnController.name + "\nServer: " + VpnController.host + ":" + VpnController.port
                + "\nTime connected: " + DateUtils.formatElapsedTime(seconds));
        setContentView(text);
    }
}
