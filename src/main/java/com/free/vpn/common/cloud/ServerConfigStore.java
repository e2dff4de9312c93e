/*
 * Supplies the server list and refreshes it in the background. getServerResponse reads the
 * preferences cache under "servers" and falls back to the raw resource when nothing is cached;
 * refresh downloads from AppConfig.coreConfig on a new thread, writes the JSON and its save time
 * together, and reports to the optional callback on the main thread. The save time drives the
 * one-hour throttle in refresh.
 */
package com.free.vpn.common.cloud;

import android.content.Context;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.MainHandler;
import com.free.vpn.common.regions.server.bean.ServerResponse;
import com.free.vpn.feature.config.AppConfig;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.function.Consumer;

/**
 * The server list: the one last fetched from AppConfig.coreConfig, else the bundled one.
 */
public class ServerConfigStore {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long MAX_AGE = 60 * 60 * 1000;

    public static ServerResponse getServerResponse() {
        String saved = BaseApplication.prefs().getString("servers", null);
        if (saved != null) {
            return new Gson().fromJson(saved, ServerResponse.class);
        }
        // Used until the first successful refresh saves a list.
        InputStream in = BaseApplication.getInstance().getResources().openRawResource(R.raw.servers);
        return new Gson().fromJson(new InputStreamReader(in), ServerResponse.class);
    }

    /**
     * Fetches a new list when forced or when the saved one is over an hour old; the callback, if
     * any, hears on the main thread whether a list was saved.
     */
    public static void refresh(Context context, boolean force, Consumer<Boolean> callback) {
        // 0 when nothing was ever saved, so the age equals the current epoch time and the first
        // refresh always runs.
        long savedAt = BaseApplication.prefs().getLong("servers_time", 0);
        // For example, a list saved 30 minutes ago gives 1,800,000 < 3,600,000, so this returns
        // without starting a fetch or calling back.
        if (!force && System.currentTimeMillis() - savedAt < MAX_AGE) {
            return;
        }
        // Read on the caller's thread before the worker starts.
        String address = AppConfig.coreConfig;
        new Thread(() -> {
            boolean success = false;
            try (InputStream in = new URL(address).openStream()) {
                ServerResponse response = new Gson().fromJson(new InputStreamReader(in), ServerResponse.class);
                // A missing or empty group list is not saved, so an empty reply never replaces a
                // saved list.
                if (response != null && response.serverGroups != null && !response.serverGroups.isEmpty()) {
                    // Both keys go in one edit, so the time moves only when a list is saved; a
                    // failed fetch leaves the old time and the next call tries again.
                    BaseApplication.prefs().edit().putString("servers", new Gson().toJson(response))
                            .putLong("servers_time", System.currentTimeMillis()).apply();
                    success = true;
                }
            } catch (Exception e) {
                // A bad address or reply keeps the old list.
            }
            // Copied to an effectively final local so the posted lambda can capture it.
            boolean result = success;
            if (callback != null) {
                MainHandler.get().post(() -> callback.accept(result));
            }
        }).start();
    }
}
