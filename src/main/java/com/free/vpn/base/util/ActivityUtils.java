/*
 * Keeps the most recent home activity in a static weak reference set by init.
 */
package com.free.vpn.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the home activity for callers that hold only a Context.
 */
public class ActivityUtils {

    /**
     * Weak, so a destroyed home activity can be collected and get then returns null; it also
     * returns null before init.
     */
    private static WeakReference<Activity> home = new WeakReference<>(null);

    public static void init(Activity activity) {
        home = new WeakReference<>(activity);
    }

    public static Activity get() {
        return home.get();
    }
}
