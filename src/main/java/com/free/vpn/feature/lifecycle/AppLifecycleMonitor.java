/*
 * Turns Android's per-activity start and stop callbacks into two app-wide events for one Listener.
 * The count behind them lives inside the registered callback object.
 */
package com.free.vpn.feature.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities: 0 to 1 is the app coming to the foreground, 1 to 0 going to the
 * background.
 */
public class AppLifecycleMonitor {

    public interface Listener {
        void onForeground(Activity activity);

        void onBackground();
    }

    public static void register(Application application, Listener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started but not yet stopped; Android calls these callbacks on the main
            // thread, so a plain int is enough.
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only the step from 0 to 1 reports; a
                // second activity starting while one is still started goes from 1 to 2 and reports
                // nothing.
                if (started++ == 0) {
                    listener.onForeground(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement checks the new value, so only the last stop reports; a switch that
                // starts the next activity before stopping the old one never reaches 0.
                if (--started == 0) {
                    listener.onBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
