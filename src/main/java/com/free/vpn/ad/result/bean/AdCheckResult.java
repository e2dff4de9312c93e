/*
 * Immutable outcome of a reward check: whether it passed and how long to wait.
 */
package com.free.vpn.ad.result.bean;

public class AdCheckResult {

    private final boolean success;
    /**
     * Minutes until a reward can be granted again.
     */
    private final int waitTime;

    public AdCheckResult(boolean success, int waitTime) {
        this.success = success;
        this.waitTime = waitTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
