// Stand-in for the VPN core's traffic numbers: rates in bytes a second, totals in bytes.
package com.github.shadowsocks.aidl;

public class TrafficStats {
    private final long txRate;
    private final long rxRate;
    public final long txTotal;
    public final long rxTotal;

    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }

    public long getTxRate() {
        return txRate;
    }

    public long getRxRate() {
        return rxRate;
    }
}
