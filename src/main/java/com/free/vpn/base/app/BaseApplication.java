/*
 * The Application records itself in onCreate so static helpers can reach a Context; getInstance is
 * null until then, so prefs must not be called earlier.
 */
package com.free.vpn.base.app;

import android.app.Application;
import android.content.SharedPreferences;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The app's one preferences file.
     */
    public static SharedPreferences prefs() {
        return instance.getSharedPreferences("app", MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
