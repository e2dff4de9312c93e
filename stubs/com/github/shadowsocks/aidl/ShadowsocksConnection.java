// Stand-in for the VPN core's service connection: binding reports the core's state; while
// connected, traffic rates come from the device's total byte counters every bandwidth timeout.
package com.github.shadowsocks.aidl;

import android.content.Context;
import android.os.Handler;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.h.b;

import kotlin.Pair;

public class ShadowsocksConnection {
    public interface Callback {
    }

    private final Handler handler;
    private long timeout;
    private long lastTx;
    private long lastRx;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long tx = android.net.TrafficStats.getTotalTxBytes();
            long rx = android.net.TrafficStats.getTotalRxBytes();
            if (Core.k.n() == State.Connected) {
                b.send(b::q, new Pair<>(0L, new TrafficStats((tx - lastTx) * 1000 / timeout,
                        (rx - lastRx) * 1000 / timeout, tx, rx)));
            }
            lastTx = tx;
            lastRx = rx;
            handler.postDelayed(this, timeout);
        }
    };

    public ShadowsocksConnection(Handler handler, boolean listenForDeath) {
        this.handler = handler;
    }

    public void connect(Context context, Callback callback) {
        // Reports the core's state at once and ignores the callback, unlike shadowsocks, which
        // binds to its background service and reports through the callback.
        b.send(b::n, new b.Bound(Core.k.n().ordinal()));
    }

    public void disconnect(Context context) {
        setBandwidthTimeout(0);
    }

    public void setBandwidthTimeout(long timeout) {
        this.timeout = timeout;
        handler.removeCallbacks(tick);
        if (timeout > 0) {
            lastTx = android.net.TrafficStats.getTotalTxBytes();
            lastRx = android.net.TrafficStats.getTotalRxBytes();
            handler.postDelayed(tick, timeout);
        }
    }
}
