/*
 * Defers the reward check to the activity's VipViewModel and runs it on the main thread.
 */
package com.free.vpn.ad.result;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.vpn.base.util.MainHandler;
import com.free.vpn.ui.vm.VipViewModel;

public class AdResultManager {

    private static final AdResultManager INSTANCE = new AdResultManager();

    public static AdResultManager getInstance() {
        return INSTANCE;
    }

    /**
     * After the delay, has the activity's VipViewModel check the reward.
     */
    public void showResult(AppCompatActivity activity, boolean result, long delayMs) {
        // The lambda holds the activity for the whole delay, and the ViewModel is looked up only
        // when it runs, giving the same activity-scoped instance.
        MainHandler.get().postDelayed(() -> new ViewModelProvider(activity).get(VipViewModel.class).checkReward(),
                delayMs);
    }
}
