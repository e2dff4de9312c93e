/*
 * Debug logging that stays off until setEnabled(true); calls while disabled do nothing.
 */
package com.free.vpn.base.util;

import android.util.Log;

public class Logger {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
