/*
 * Reads a stored launch flag and then sets it, so only the very first call ever returns true.
 */
package com.free.vpn.feature.launch;

import com.free.vpn.base.app.BaseApplication;

public class LaunchState {

    public static boolean isFirstLaunch() {
        boolean first = !BaseApplication.prefs().getBoolean("launched", false);
        BaseApplication.prefs().edit().putBoolean("launched", true).apply();
        return first;
    }
}
