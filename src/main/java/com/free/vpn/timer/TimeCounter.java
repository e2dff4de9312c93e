/*
 * Keeps the remaining VPN time only in preferences. The singleton holds no state of its own, so
 * every read goes to the stored value.
 */
package com.free.vpn.timer;

import com.free.vpn.base.app.BaseApplication;

/**
 * Remaining VPN time in seconds; a new install starts with 30 minutes.
 */
public class TimeCounter {

    private static final TimeCounter INSTANCE = new TimeCounter();

    public static TimeCounter getInstance() {
        return INSTANCE;
    }

    public int getRemaining() {
        return BaseApplication.prefs().getInt("vpn_time_left", 30 * 60);
    }

    public void setDuration(int seconds) {
        BaseApplication.prefs().edit().putInt("vpn_time_left", seconds).apply();
    }

    public String format() {
        int s = getRemaining();
        // 1800 seconds gives 0 hours, 30 minutes and 0 seconds, shown as 00:30:00; 3725 gives
        // 01:02:05.
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
