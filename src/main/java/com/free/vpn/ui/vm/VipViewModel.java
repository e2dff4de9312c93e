/*
 * Decides whether a reward may be granted by comparing the stored time of the last grant with now.
 * It publishes the outcome to observers through one LiveData.
 */
package com.free.vpn.ui.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.free.vpn.ad.data.Resource;
import com.free.vpn.ad.result.bean.AdCheckResult;
import com.free.vpn.base.app.BaseApplication;

public class VipViewModel extends ViewModel {

    private static final long MIN_GAP = 10 * 60 * 1000;

    private final MutableLiveData<Resource<AdCheckResult>> videoTime = new MutableLiveData<>();

    public MutableLiveData<Resource<AdCheckResult>> getVideoTimeLiveData() {
        return videoTime;
    }

    /**
     * A reward is granted unless the last one was under ten minutes ago; then the minutes left.
     */
    public void checkReward() {
        long now = System.currentTimeMillis();
        // With no stored time, the default 0 makes wait far below zero, so the first check grants.
        long wait = BaseApplication.prefs().getLong("last_reward", 0) + MIN_GAP - now;
        if (wait > 0) {
            // Rounds up to whole minutes: 61000 ms left gives 120999 / 60000 = 2, and 1 ms gives
            // 1.
            videoTime.setValue(new Resource<>(true, new AdCheckResult(false, (int) ((wait + 59999) / 60000))));
        } else {
            // The time is stored only on a grant, so a refused check does not extend the wait.
            BaseApplication.prefs().edit().putLong("last_reward", now).apply();
            videoTime.setValue(new Resource<>(true, new AdCheckResult(true, 0)));
        }
    }
}
