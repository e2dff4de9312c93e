/*
 * Shared base for the Robolectric tests. Its helpers make a local TCP listener the current server,
 * start HomeActivity, advance the main looper's clock and wait on the core's worker thread. Others
 * read back views, dialogs and the analytics log, and an @After step puts static state back
 * between tests.
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.free.vpn.ad.helper.AdHelper;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.countdown.CountdownManager;
import com.free.vpn.regions.RegionsStore;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import ads.sdk.core.ad.base.BaseAd;

/**
 * Home as the app starts it, with a local TCP listener as the VPN server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ServerSocket listener;
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    /**
     * Static fields outlive a single test, so the ad fill, interstitial, countdown and HomeHelper
     * flags are reset here; the activity is torn down first so it cannot act on them.
     */
    @After
    public void reset() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Core.k.A(true);
        CountdownManager.getInstance().cancel();
        BaseAd.setFill(false);
        AdHelper.interstitial = null;
        HomeHelper.rewardVideoShown = HomeHelper.rewardVideoCompleted = HomeHelper.homePaused = false;
        if (listener != null) {
            listener.close();
        }
    }

    /** Makes a group of one server at the local listener the current one. */
    void useListener(int type, String name, boolean vip) throws Exception {
        // Port 0 asks for any free port, which is read back below.
        listener = new ServerSocket(0);
        RegionsStore.setCurrentGroup(new Gson().fromJson(String.format(
                "{type:%d,name:'%s',vip:%b,servers:[{host:'127.0.0.1',port:%d,vip:%b}]}",
                type, name, vip, listener.getLocalPort(), vip), ServerGroup.class));
    }

    HomeActivity startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        return home = controller.get();
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock and runs every task due in that span, so timed
        // waits pass without real time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Waits for the core's worker thread to reach the state, then runs what it posted. */
    static void waitFor(State state) throws InterruptedException {
        // Polls in real time for up to 250 × 20 ms = 5 s, because the core works on its own
        // thread, which the looper does not drive.
        for (int i = 0; i < 250 && Core.k.n() != state; i++) {
            Thread.sleep(20);
        }
        // The extra sleep and idle let callbacks the worker posted to the main thread run before
        // the check.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals(state, Core.k.n());
    }

    void click(int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(home.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The message of the dialog on top, "" when none is showing. */
    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : "";
    }

    /** Presses a button of the dialog on top. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String log() {
        StringBuilder all = new StringBuilder();
        // Same tag AnalyticsSdk logs under, so each line is an event name followed by its values
        // in brackets.
        ShadowLog.getLogsForTag("AnalyticsSdk").forEach(item -> all.append(item.msg).append('\n'));
        return all.toString();
    }
}
