/*
 * Receives a reward video's outcome together with the activity it was shown on.
 */
package com.free.vpn.ad.config;

import androidx.appcompat.app.AppCompatActivity;

public interface RewardCallback {
    void onResult(boolean result, long time, long duration, AppCompatActivity activity);
}
