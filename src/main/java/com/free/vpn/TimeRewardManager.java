/*
 * Binds once to the time text, then re-posts itself on that view every second to rewrite it from
 * TimeCounter; bind must precede start, since run uses the stored view.
 */
package com.free.vpn;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.free.vpn.thirdparty.analytics.AnalyticsSdk;
import com.free.vpn.timer.TimeCounter;
import com.free.vpn.ui.vm.VipViewModel;

/**
 * Shows the remaining VPN time on home, refreshed each second.
 */
public class TimeRewardManager implements Runnable {

    private TextView timeText;

    /**
     * Also hands the activity's VipViewModel to the reward view; the model is scoped to the
     * activity, so every ViewModelProvider lookup on it gets the same instance.
     */
    public TimeRewardManager bind(AppCompatActivity activity, LinearLayout timeLayout, TextView timeText,
            VpnVideoAdRewardHomeView videoView) {
        this.timeText = timeText;
        videoView.initVM(new ViewModelProvider(activity).get(VipViewModel.class), activity);
        return this;
    }

    public void start() {
        run();
    }

    @Override
    public void run() {
        refresh();
        // Removing first keeps one pending tick even if start runs again while one is queued;
        // without it each call would add another per-second loop.
        timeText.removeCallbacks(this);
        timeText.postDelayed(this, 1000);
    }

    public void refresh() {
        timeText.setText(TimeCounter.getInstance().format());
    }

    public void onLaunchFromReward(Context context, boolean fromReward) {
        // Refreshes at once instead of waiting up to a second for the next tick.
        refresh();
        AnalyticsSdk.event("launch_from_reward", fromReward);
    }
}
