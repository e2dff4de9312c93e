/*
 * Holds the connection start time in a static field, so it outlives any one activity, such as a
 * recreated HomeActivity.
 */
package com.free.vpn.vpn;

/**
 * When the current connection started (SystemClock.elapsedRealtime), 0 when none.
 */
public class VpnTimer {

    private static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long startTime) {
        VpnTimer.startTime = startTime;
    }

    public static void reset() {
        startTime = 0;
    }
}
