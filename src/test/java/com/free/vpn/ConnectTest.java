/*
 * Drives HomeActivity's connect button against a local listener. It checks labels, ad waits,
 * traffic rates, disconnect timing, failure reporting and the launch-code extras.
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.common.cloud.ServerConfigStore;
import com.free.vpn.feature.ads.placement.InterstitialAdManager;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.regions.RegionsActivity;
import com.free.vpn.regions.RegionsStore;
import com.free.vpn.vpn.SummaryActivity;
import com.free.vpn.vpn.VpnTimer;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.c_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import ads.sdk.core.ad.base.BaseAd;

public class ConnectTest extends AppTest {

    private void connect() throws InterruptedException {
        // Clicks without idling, so the Connecting… label is read before queued main-thread work
        // changes it.
        home.findViewById(R.id.tv_main_connect).performClick();
        assertEquals("Connecting…", text(R.id.tv_main_connect));
        waitFor(State.Connected);
    }

    @Test
    public void connectsAfterTheAdWaitAndReports() throws Exception {
        useListener(2, "Smart Location", false);
        startHome();
        connect();
        // The Connected label is checked only after 22 seconds of looper time, which covers the ad
        // wait.
        idle(22);
        assertEquals("Connected", text(R.id.tv_main_connect));
        assertTrue(VpnTimer.getStartTime() > 0);
        assertTrue(log().contains("vpn_connected") && log().contains("connected_server [Smart Location, 127.0.0.1"));

        // After one second of looper time these totals read as 4.00 and 9.00 kB/s, so a kB here is
        // 1000 bytes.
        ShadowTrafficStats.setTotalTxBytes(4000);
        ShadowTrafficStats.setTotalRxBytes(9000);
        idle(1);
        assertEquals("4.00 kB/s", text(R.id.tv_main_upload));
        assertEquals("9.00 kB/s", text(R.id.tv_main_download));
        controller.pause().stop();
        ShadowTrafficStats.setTotalTxBytes(9000);
        idle(2);
        // While stopped the rate is not refreshed, so on return it still shows 4.00 kB/s although
        // 5000 more bytes went up.
        controller.start().resume();
        assertEquals("4.00 kB/s", text(R.id.tv_main_upload));

        long start = VpnTimer.getStartTime();
        controller.pause().stop().destroy();
        startHome();
        idle(1);
        // A new HomeActivity keeps the static start time, so reopening the screen does not restart
        // the connected clock.
        assertEquals(start, VpnTimer.getStartTime());
    }

    @Test
    public void disconnectWaitsFiveSecondsWithoutAnInterstitial() throws Exception {
        useListener(2, "Smart Location", false);
        startHome();
        // With fill on, the ad dialog is up and the label already reads Connected after two
        // seconds.
        BaseAd.setFill(true);
        connect();
        idle(2);
        assertEquals("Connected", text(R.id.tv_main_connect));
        assertEquals("Ad", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);

        // With an interstitial loaded, the tap stops the VPN at once.
        InterstitialAdManager.load(home);
        idle(0);
        click(R.id.tv_main_connect);
        assertEquals(State.Stopped, Core.k.n());
        assertEquals("Tap to connect", text(R.id.tv_main_connect));

        BaseAd.setFill(false);
        idle(1);
        connect();
        idle(22);
        click(R.id.tv_main_connect);
        assertEquals("Disconnecting…", text(R.id.tv_main_connect));
        // Without an interstitial, the label reads Disconnecting… and the VPN stays up through
        // four seconds, stopping in the fifth.
        idle(4);
        assertEquals(State.Connected, Core.k.n());
        idle(1);
        assertEquals(State.Stopped, Core.k.n());
        assertEquals("Tap to connect", text(R.id.tv_main_connect));
    }

    @Test
    public void failedConnectionIsReportedAndNoNetworkOnlyToasts() throws Exception {
        useListener(2, "Smart Location", false);
        // Closing the listener makes the connect attempt fail; getLocalPort still returns the
        // bound port after close, so the expected message can name it.
        listener.close();
        startHome();
        click(R.id.tv_main_connect);
        waitFor(State.Stopped);
        assertEquals("Tap to connect", text(R.id.tv_main_connect));
        assertTrue(log().contains("vpn_stopped [connect to 127.0.0.1:" + listener.getLocalPort()));

        idle(1);
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap only shows a toast and the core stays stopped.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.tv_main_connect);
        assertEquals("No network, check your connection", ShadowToast.getTextOfLatestToast());
        assertEquals(State.Stopped, Core.k.n());
    }

    @Test
    public void fixNetworkPicksAServerOfTheSameNamedGroup() {
        startHome();
        // Entry 1 of the server list becomes current; the fix then yields a one-server group whose
        // port is either of two values, because the pick is random.
        RegionsStore.setCurrentGroup(ServerConfigStore.getServerResponse().serverGroups.get(1));
        click(R.id.home_content_fix_network_btn);
        assertEquals("United States", c_2.b.d());
        assertEquals(1, RegionsStore.getCurrentGroup().servers.size());
        assertTrue(c_2.b.e() == 40002 || c_2.b.e() == 40003);
        assertTrue(log().contains("fix_network_click"));
    }

    @Test
    public void launchCodes() throws Exception {
        useListener(2, "Smart Location", false);
        // Each code travels in the home_activity_launch_src extra; 3001 at creation starts
        // SummaryActivity, and the remaining codes arrive as new intents.
        controller = Robolectric.buildActivity(HomeActivity.class, launch(3001)).setup();
        home = controller.get();
        assertEquals(SummaryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        controller.newIntent(launch(1001));
        assertEquals(RegionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.newIntent(launch(1002));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_get_vip_video_loading).getVisibility());
        controller.newIntent(launch(3011).putExtra("extra_key_notify_content_txt_index", 4));
        assertTrue(log().contains("notify_content_click [4]"));
        controller.newIntent(launch(1003));
        assertTrue(log().contains("launch_from_reward [true]"));
        controller.newIntent(launch(3002));
        assertEquals("Proxy settings changed", ShadowToast.getTextOfLatestToast());

        // 6002 connects; once connected, 3002 restarts the VPN instead of only showing a toast.
        controller.newIntent(launch(6002));
        waitFor(State.Connected);
        idle(22);
        home.onNewIntent(launch(3002));
        assertEquals("Proxy settings changed, restarting the VPN", ShadowToast.getTextOfLatestToast());
        assertEquals("Connecting…", text(R.id.tv_main_connect));
    }

    private Intent launch(int code) {
        return new Intent(BaseApplication.getInstance(), HomeActivity.class).putExtra("home_activity_launch_src", code);
    }
}
