/*
 * A singleton tick on the main handler: onConnected starts it, each tick writes the remaining time
 * minus one back into TimeCounter, and cancel or reaching zero stops it.
 */
package com.free.vpn.countdown;

import com.free.vpn.base.util.MainHandler;
import com.free.vpn.timer.TimeCounter;
import com.github.shadowsocks.Core;

/**
 * Counts the VPN time down each second while a connection started from home runs; at zero it
 * stops the VPN.
 */
public class CountdownManager {

    private static final CountdownManager INSTANCE = new CountdownManager();

    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0; for example, remaining 1 gives 0 and stops, and remaining 0 or less
            // also gives 0.
            int left = Math.max(TimeCounter.getInstance().getRemaining() - 1, 0);
            TimeCounter.getInstance().setDuration(left);
            if (left == 0) {
                // running is cleared and the tick removed before Core.k.A(false) is called.
                cancel();
                Core.k.A(false);
            } else {
                MainHandler.get().postDelayed(this, 1000);
            }
        }
    };

    public static CountdownManager getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void onConnected(boolean requested) {
        // Ignores unrequested connections and repeat calls while running, so only one tick is
        // queued at a time.
        if (requested && !running) {
            running = true;
            MainHandler.get().postDelayed(tick, 1000);
        }
    }

    public void cancel() {
        running = false;
        MainHandler.get().removeCallbacks(tick);
    }
}
