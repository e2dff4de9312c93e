/*
 * Writes analytics events to the Android log under the tag AnalyticsSdk, dropping any event sent
 * before init.
 */
package com.free.vpn.thirdparty.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class AnalyticsSdk {

    private static final String TAG = "AnalyticsSdk";
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init");
    }

    public static void event(String name, Object... values) {
        if (initialized) {
            // event("a", 4) logs "a [4]", and an event without values logs "a []".
            Log.i(TAG, name + " " + Arrays.toString(values));
        }
    }
}
