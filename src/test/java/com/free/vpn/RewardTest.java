/*
 * Drives the home screen's reward-video features through AppTest's helpers and the BaseAd stub,
 * whose ad counts as rewarded only when it stays open for BaseAd.REWARD_LENGTH (5000 ms). Each
 * test starts the home activity, taps views, lets time pass with idle() and then reads dialogs,
 * texts and toasts. Loads report no fill unless a test has turned fill on with
 * BaseAd.setFill(true).
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.timer.TimeCounter;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ads.sdk.core.ad.base.BaseAd;

public class RewardTest extends AppTest {

    /** Watches the reward video from the button, closing it after the given seconds. */
    private void watch(int seconds) {
        click(R.id.ll_get_vip_video);
        // With fill on, BaseAd.show opens a plain dialog whose message is Ad.
        assertEquals("Ad", dialogText());
        // The open time decides the reward: 1 second is short of the 5000 ms REWARD_LENGTH and
        // gives rewarded false, while 5 seconds reaches it.
        idle(seconds);
        // The positive button has no listener of its own, so pressing it dismisses the dialog, and
        // the dismiss listener measures how long the ad was open.
        press(DialogInterface.BUTTON_POSITIVE);
        // Lets the app act on the close before the caller reads the next dialog.
        idle(6);
    }

    @Test
    public void buttonWithoutFillLoadsThenOffersRetry() {
        startHome();
        // Fill is not turned on here, so the ad load ends in onLoadFailed with no fill.
        click(R.id.ll_get_vip_video);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_get_vip_video_loading).getVisibility());
        idle(7);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_get_vip_video_retry).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_get_vip_video_loading).getVisibility());
    }

    @Test
    public void watchedVideoGrantsTimeOnceInTenMinutes() {
        BaseAd.setFill(true);
        startHome();
        // One second is short of REWARD_LENGTH, so the close reports no reward and no time is
        // added.
        watch(1);
        assertEquals("No VPN time was added.", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);

        // Five seconds reaches 5000 ms and earns 120 minutes, which is 7200 seconds and shows as
        // 02:00:00.
        watch(5);
        assertEquals("120 minutes of VPN time added.", dialogText());
        assertEquals(7200, TimeCounter.getInstance().getRemaining());
        assertEquals("02:00:00", text(R.id.tv_home_time_normal_btn));
        press(DialogInterface.BUTTON_POSITIVE);

        // A second full watch within ten minutes of the one that paid is refused.
        watch(5);
        assertEquals("No VPN time was added. Try again in 10 minutes.", dialogText());
    }

    @Test
    public void vipGroupConnectsOnlyAfterTheWholeVideo() throws Exception {
        useListener(1, "Japan VIP", true);
        BaseAd.setFill(true);
        startHome();
        // The first round closes the ad after 1 second, too early for the reward; the second round
        // keeps it open the full 5 seconds.
        for (int seconds : new int[]{1, 5}) {
            click(R.id.tv_main_connect);
            assertEquals("Watch a video to use this VIP server.", dialogText());
            press(DialogInterface.BUTTON_POSITIVE);
            idle(seconds);
            press(DialogInterface.BUTTON_POSITIVE);
            // Takes the home activity to the background and back before the next round.
            controller.pause().stop().start().resume();
            idle(0);
        }
        // The warning from the 1-second round is still the latest toast after the full watch.
        assertEquals("Watch the whole video to get the reward", ShadowToast.getTextOfLatestToast());
        // The stub core reaches Connected from a background thread, so the state is awaited
        // instead of read at once.
        waitFor(State.Connected);
        assertEquals("Japan VIP", text(R.id.tv_main_current_regions_name));
    }

    @Test
    public void vpnStopsWhenTheTimeRunsOut() throws Exception {
        TimeCounter.getInstance().setDuration(3);
        useListener(2, "Smart Location", false);
        startHome();
        click(R.id.tv_main_connect);
        waitFor(State.Connected);
        idle(26);
        // Core.k.n() reports the stub core's own state, so Stopped shows the app told the core to
        // stop once the time ran out.
        assertEquals(State.Stopped, Core.k.n());
        assertEquals("00:00:00", text(R.id.tv_home_time_normal_btn));
        assertEquals("Tap to connect", text(R.id.tv_main_connect));

        // After a fresh start with the time used up, the app opens with the no-time dialog.
        controller.pause().stop().destroy();
        startHome();
        assertEquals("No VPN time was added.", dialogText());
    }
}
