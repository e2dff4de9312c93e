/*
 * Mirrors the countdown on a bound TextView by re-posting itself every second, and ends on its own
 * once CountdownManager stops; bind must run before update.
 */
package com.free.vpn.countdown;

import android.app.Activity;
import android.widget.TextView;

import com.free.vpn.timer.TimeCounter;

/**
 * Shows the remaining VPN time on the connect text, each second, while the countdown runs.
 */
public class CountdownViewHelper implements Runnable {

    private TextView text;

    public void bind(Activity activity, TextView text) {
        this.text = text;
    }

    public void update() {
        // Stopping first drops any queued run, so only one per-second loop exists.
        stop();
        run();
    }

    @Override
    public void run() {
        // Once the countdown stops, the loop ends without re-posting; update must be called to
        // start it again.
        if (CountdownManager.getInstance().isRunning()) {
            text.setText(TimeCounter.getInstance().format());
            text.postDelayed(this, 1000);
        }
    }

    public void stop() {
        text.removeCallbacks(this);
    }
}
